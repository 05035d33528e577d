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
 * file as [recordFile] (a cancelled one is deleted).
 */
class SpeechVm : ViewModel() {
    val speechResult = MutableLiveData<String>()
    val state = MutableLiveData(SpeechState.IDLE)

    /** True: a recognised text waits in the input; false: none (cancelled). */
    val flag = MutableLiveData<Boolean>()

    /** Messages for the user (a failed recognition). */
    val speechEvent = MutableLiveData<String>()
    var recording = false
    var timer: CountDownTimer? = null
    private var pending = false

    var recordFile: File? = null
        set(value) {
            field = value
            if (pending && value != null) recognize(value)
        }

    fun stopRecord(cancel: Boolean) {
        timer?.cancel()
        timer = null
        if (!recording) return
        recording = false
        RecordManager.getInstance().stop { if (cancel) it.delete() else recordFile = it }
        if (cancel) {
            recordFile?.delete()
            recordFile = null
            state.value = SpeechState.IDLE
            flag.value = false
            return
        }
        pending = true
        recordFile?.let { recognize(it) }
    }

    private fun recognize(file: File) {
        pending = false
        recordFile = null
        state.value = SpeechState.RECOGNIZING
        viewModelScope.launch {
            val rest = NetRepo.get().speech(file)
            file.delete()
            if (rest.isSuccess) {
                speechResult.value = rest.value
                flag.value = true
            } else {
                speechEvent.value = rest.msg
            }
            state.value = SpeechState.IDLE
        }
    }
}
