/*
 * Text-to-speech wrapper. The engine starts asynchronously and reports to onInit, which sets the
 * Chinese locale on success. speak marks playing when the engine accepts the text, and the
 * progress callbacks clear the flag when the text ends or fails. release stops and shuts down the
 * engine.
 */
package com.brivaza.base.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

/** Reads texts aloud with the platform's [TextToSpeech] (Chinese voice). */
class TtsHelper(context: Context) : UtteranceProgressListener(), TextToSpeech.OnInitListener {
    val engine = TextToSpeech(context.applicationContext, this)

    /** The engine is up. */
    var isReady = false
        private set

    /** A text is being read (from [speak] until done, [stop] or an error). */
    @Volatile
    var isPlaying = false
        private set

    init {
        engine.setOnUtteranceProgressListener(this)
    }

    override fun onInit(status: Int) {
        isReady = status == TextToSpeech.SUCCESS
        if (isReady) engine.language = Locale.CHINA
    }

    fun speak(text: String) {
        // QUEUE_FLUSH drops any text still being read, so only the latest text plays.
        isPlaying = engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts") == TextToSpeech.SUCCESS
    }

    fun stop() {
        isPlaying = false
        engine.stop()
    }

    fun release() {
        stop()
        engine.shutdown()
    }

    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        isPlaying = false
    }

    @Deprecated("the platform's abstract form")
    override fun onError(utteranceId: String?) {
        isPlaying = false
    }
}
