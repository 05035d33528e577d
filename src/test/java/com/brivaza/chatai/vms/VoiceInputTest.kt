package com.brivaza.chatai.vms

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Looper
import com.brivaza.chatai.App
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.utils.FileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    @get:Rule
    val server = TestServer()

    /** Starts the recorder as the chat's press does; the microphone gives 7s. */
    private fun startRecording(name: String): Pair<File, ServiceController<RecordService>> {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(a: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                a.fill(7, off, off + size)
                return size
            }
        })
        val dir = RecordService.getRecordConfig().recordDir
        assertTrue(FileUtils.createOrExistsDir(dir))
        val file = File(dir, name + RecordService.getRecordConfig().format.extension)
        val intent = Intent(App.instance, RecordService::class.java)
            .putExtra("action_type", 1).putExtra("path", file.absolutePath)
        return file to Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
    }

    /** The stop the view model sends reaches the service. */
    private fun deliverStop(service: ServiceController<RecordService>) {
        val stop = shadowOf(App.instance).nextStartedService
        assertEquals(2, stop.getIntExtra("action_type", 0))
        service.withIntent(stop).startCommand(0, 2)
    }

    @Test
    fun theMicrophoneIsRecordedToAWavThatAReleaseSendsAndASlideUpDeletes() {
        server.login("voice")
        val vm = SpeechVm().apply { recording = true }
        val (file, service) = startRecording("kept")
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, service.get().foregroundServiceType)
        waitFor(10) { file.length() >= 4000 }
        vm.stopRecord(false)
        deliverStop(service)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        val wav = file.readBytes()
        val head = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals("WAVEfmt ", String(wav, 8, 8))
        assertEquals(wav.size - 8, head.getInt(4))
        assertEquals(16000, head.getInt(24))
        assertEquals(wav.size - 44, head.getInt(40))
        assertArrayEquals(ByteArray(wav.size - 44) { 7 }, wav.copyOfRange(44, wav.size))
        waitFor { vm.speechResult.value != null }
        assertTrue(vm.speechResult.value!!.contains("（${wav.size}字节）"))
        assertFalse(file.exists())

        vm.recording = true
        val (cancelled, again) = startRecording("cancelled")
        vm.stopRecord(true)
        deliverStop(again)
        assertFalse(cancelled.exists())
        assertEquals(SpeechState.IDLE, vm.state.value)
    }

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
