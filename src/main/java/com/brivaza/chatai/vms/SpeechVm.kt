/*
 * Tracks one recording at a time through IDLE, RECORDING and RECOGNIZING. Stopping either deletes
 * the recorder's file or sends it to the server, and the server's text or error message is posted
 * to LiveData.
 */
package com.brivaza.chatai.vms

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.repo.net.NetRepo
import com.zlw.main.recorderlib.RecordManager
import kotlinx.coroutines.launch
import java.io.File

enum class SpeechState { IDLE, RECORDING, RECOGNIZING }

/**
 * Voice input: a recording kept on stop goes to the server's speech recognition and its text to
 * [speechResult]; a cancelled one is deleted. [stopRecord] stops the recorder, which hands in its
 * file later.
 */
class SpeechVm : ViewModel() {
    val speechResult = MutableLiveData<String>()
    val state = MutableLiveData(SpeechState.IDLE)

    /** True: a recognised text waits in the input; false: none (cancelled). */
    val textPending = MutableLiveData<Boolean>()

    /** Messages for the user (a failed recognition). */
    val speechEvent = MutableLiveData<String>()
    var recording = false
    var timer: CountDownTimer? = null

    /**
     * Cancels the cap timer even when nothing is recording, then stops only once: a second call
     * finds recording false and returns.
     */
    fun stopRecord(cancel: Boolean) {
        timer?.cancel()
        timer = null
        if (!recording) return
        recording = false
        // The file comes later, once the recorder has written it: kept, it is recognised then.
        RecordManager.getInstance().stop { if (cancel) it.delete() else recognize(it) }
        // Only a cancel resets state here; a kept recording stays RECORDING until recognize
        // switches it to RECOGNIZING.
        if (cancel) {
            state.value = SpeechState.IDLE
            textPending.value = false
        }
    }

    private fun recognize(file: File) {
        state.value = SpeechState.RECOGNIZING
        viewModelScope.launch {
            val rest = NetRepo.get().speech(file)
            // The file is deleted after the request, whether it succeeded or not.
            file.delete()
            if (rest.isSuccess) {
                speechResult.value = rest.value
                textPending.value = true
            } else {
                speechEvent.value = rest.msg
            }
            // Both outcomes end in IDLE.
            state.value = SpeechState.IDLE
        }
    }
}
