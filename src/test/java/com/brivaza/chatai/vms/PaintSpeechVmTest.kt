package com.brivaza.chatai.vms

import com.brivaza.chatai.App
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.PainterConfig
import com.brivaza.chatai.repo.db.ChatDbRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaintSpeechVmTest {
    @get:Rule
    val server = TestServer()

    @Test
    fun aPromptGetsTheServersImageAndIsKept() {
        server.login("p1")
        val vm = PaintVm()
        val painter = AssistantPaintModel(PainterConfig()).apply { id = "P1"; title = "画家"; info = "" }
        vm.start(painter)
        vm.sendMessage("一只猫", false)
        waitFor { vm.messages.last().state == 1 }
        val image = vm.messages.last()
        assertEquals(6, image.type)
        assertTrue((image.content as String).matches(Regex("${App.settings.serverUrl()}paint/[0-9a-f]{6}\\.png")))
        waitFor { runBlocking { withContext(Dispatchers.IO) { ChatDbRepo.loadMessage("P1", Long.MAX_VALUE) } }.size == 2 }
    }

    @Test
    fun aKeptRecordingIsRecognisedAndACancelledOneDeleted() {
        server.login("s1")
        val vm = SpeechVm()
        fun record() = File(App.instance.cacheDir, "r.pcm").apply { writeBytes(ByteArray(64000)) }
        vm.recording = true
        vm.stopRecord(false)
        vm.recordFile = record()
        waitFor { vm.speechResult.value != null }
        assertEquals("语音时长约2秒（64000字节）", vm.speechResult.value)
        assertEquals(SpeechState.IDLE, vm.state.value)

        vm.recording = true
        val cancelled = record()
        vm.recordFile = cancelled
        vm.stopRecord(true)
        assertFalse(cancelled.exists())
    }
}
