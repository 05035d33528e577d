/*
 * Checks that MD5Utils gives the same lowercase hex digest for a string, its bytes and a stream,
 * and that it closes the stream. Also checks that SignatureProvider returns the app's signing
 * certificate bytes.
 */
package com.brivaza.base.utils

import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class MD5UtilsTest {

    @Test
    fun md5OfStringBytesAndStream() {
        // The standard MD5 digest of abc.
        val abc = "900150983cd24fb0d6963f7d28e17f72"
        assertEquals(abc, MD5Utils.md5("abc"))
        assertEquals(abc, MD5Utils.md5("abc".toByteArray()))
        var closed = false
        // close is overridden only to record that md5(stream) closes the stream.
        val stream = object : ByteArrayInputStream("abc".toByteArray()) {
            override fun close() { closed = true }
        }
        assertEquals(abc, MD5Utils.md5(stream))
        assertTrue(closed)
        // Multi-byte text is hashed as UTF-8.
        assertEquals(MD5Utils.md5("微信".toByteArray(Charsets.UTF_8)), MD5Utils.md5("微信"))
    }

    @Test
    fun signatureProviderGivesThisAppsCertificate() {
        val app = RuntimeEnvironment.getApplication()
        val cert = Signature("3082010a0282010100")
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Robolectric's package info for this app gets a signing info whose only signature is
        // cert, so the provider's bytes can be compared with it.
        info.signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(cert)) }
        assertArrayEquals(cert.toByteArray(), SignatureProvider(null, app).invoke())
    }
}
