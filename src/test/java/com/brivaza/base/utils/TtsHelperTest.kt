package com.brivaza.base.utils

import android.speech.tts.TextToSpeech
import com.brivaza.chatai.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TtsHelperTest {
    @Test
    fun aTextIsReadUntilDoneStoppedOrReleased() {
        val tts = TtsHelper(App.instance)
        val engine = shadowOf(tts.engine)
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(tts.isReady)
        tts.speak("你好")
        assertEquals("你好", engine.lastSpokenText)
        assertTrue(tts.isPlaying)
        tts.onDone("tts")
        assertFalse(tts.isPlaying)

        tts.speak("再见")
        tts.stop()
        assertTrue(engine.isStopped)
        assertFalse(tts.isPlaying)
        tts.release()
        assertTrue(engine.isShutdown)
    }
}
