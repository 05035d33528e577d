/*
 * Only the finish matters: ticks are ignored, and expiry calls stopRecord(false), so the capped
 * recording is recognised.
 */
package com.brivaza.chatai.vms

import android.os.CountDownTimer

/** The cap of a press-to-talk recording: at its end the recording stops and is kept, as on release. */
class RecordTimer(millis: Long, private val vm: SpeechVm) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        vm.stopRecord(false)
    }
}
