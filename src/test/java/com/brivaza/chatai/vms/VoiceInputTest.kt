/*
 * Checks that a 15 s RecordTimer ends SpeechVm's recording. After 14 s on the looper clock
 * recording is still on; after 15.1 s it is off, and a service has been started with action_type
 * 2.
 */
package com.brivaza.chatai.vms

import android.os.Looper
import com.brivaza.chatai.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    @Test
    fun theTimerEndsTheRecordingAfter15Seconds() {
        val vm = SpeechVm().apply { recording = true }
        vm.timer = RecordTimer(15000L, vm).also { it.start() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000))
        assertTrue(vm.recording)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertFalse(vm.recording)
        assertEquals(2, shadowOf(App.instance).nextStartedService.getIntExtra("action_type", 0))
    }
}
