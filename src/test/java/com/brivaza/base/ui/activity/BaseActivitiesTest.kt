package com.brivaza.base.ui.activity

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brivaza.common.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HostedFragment : Fragment()

@RunWith(RobolectricTestRunner::class)
class BaseActivitiesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun openUrlShowsThePage() {
        WebViewActivity.openUrl(app, "https://example.com/agreement.html")
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://example.com/agreement.html", shadowOf(activity.vb.webView).lastLoadedUrl)
    }

    @Test
    fun startHostsTheFragmentWithItsArguments() {
        FragmentContainerActivity.start(app, HostedFragment::class.java, bundleOf("KEY_FUNCATIONAL" to "{}"), false)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fm_fragment_container)
        assertTrue(fragment is HostedFragment)
        assertEquals("{}", fragment!!.requireArguments().getString("KEY_FUNCATIONAL"))
    }
}
