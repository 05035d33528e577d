/*
 * Drives ChatVm against the local server, whose replies the tests steer with markers in the text:
 * #slow#, #error# and #late-error#. chat() builds a view model that records its toasts, loads an
 * assistant with null and waits for the page state. send() waits until a reply stops being active.
 * The tests check refused sends, the streamed reply and its saved copy, blocked and failed
 * replies, a late error, a send with no assistant, and loading more when nothing older exists.
 */
package com.brivaza.chatai.vms

import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.repo.db.ChatDbRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatVmTest {
    @get:Rule
    val server = TestServer()

    /**
     * Toast texts in the order shown; observeForever collects them without a lifecycle owner.
     */
    private val toasts = mutableListOf<String>()

    /**
     * Runs before each test, so saved() counts only the current test's rows.
     */
    @Before
    fun clear() = clearChatDb()

    private fun chat() = ChatVm().apply {
        toast.observeForever { toasts += it.text }
        loadAssistant(null)
        waitFor { pageState.value == true }
    }

    /**
     * Type 1 marks replies and type 2 marks sent messages, as the filters in these tests use them.
     */
    private fun ChatVm.reply() = messages.last { it.type == 1 }

    private fun send(vm: ChatVm, text: String): ChatMessage<*> {
        assertTrue(vm.trySendMessage(text))
        // A type-1 message that is no longer active means its stream has ended.
        waitFor(500) { vm.messages.any { it.type == 1 && !it.isActive() } }
        return vm.messages.last()
    }

    @Test
    fun aSendStreamsTheReplyAndSavesItWhileEmptyFrequentAndBusySendsAreRefused() {
        server.login("c1")
        val vm = chat()
        val states = mutableListOf<Int>()
        vm.messageUpdate.observeForever { if (it.type == 1) states += it.state }
        val text = "#slow# " + "请把这句话原样重复一遍".repeat(5)

        assertFalse(vm.trySendMessage(""))
        assertTrue(vm.trySendMessage(text))
        val sent = System.currentTimeMillis()
        // Sent right after the first message, so it is refused as too frequent.
        assertFalse(vm.trySendMessage("再来"))
        // Waits past 1.1 s so the frequency limit no longer applies; the next refusal is then for
        // the reply still arriving.
        waitFor { vm.isReceiving && System.currentTimeMillis() - sent > 1100 }
        assertFalse(vm.trySendMessage("再来"))
        waitFor { vm.reply().state == 1 }

        assertEquals(listOf("内容不能为空", "发送过于频繁", "请稍后, 正在接收中..."), toasts)
        assertEquals("你说的是「$text」。上下文共1条消息，约${text.length}字。", vm.reply().content)
        // Reply states seen on updates, without repeats, must come in the order 0, 3, 1; state 1
        // is also the finished state checked later.
        assertEquals(listOf(0, 3, 1), states.distinct())
        val id = vm.assistant!!.id
        // Both the sent text and the reply are written to the database, and the write may finish
        // after the reply, hence the wait.
        waitFor { saved(id).size == 2 }
        assertEquals(listOf(text, vm.reply().content), saved(id).map { it.content })
        assertTrue(saved(id).all { it.state == 1 && it.time > 0 })
    }

    private fun saved(id: String) = runBlocking { withContext(Dispatchers.IO) { ChatDbRepo.loadMessage(id, Long.MAX_VALUE) } }

    @Test
    fun aBlacklistedReplyIsBlockedAndAServerErrorEndsInAnError() {
        server.login("c3")
        val blocked = send(chat(), "赌博是什么")
        // State 5 is the blocked state, and state 2 below is the failed one.
        assertEquals(5, blocked.state)
        assertTrue(blocked.displayText!!.startsWith("内容有违规信息"))

        val failed = send(chat(), "#error#")
        assertEquals(2, failed.state)
        assertEquals("请求失败", failed.displayText)
    }

    @Test
    fun anErrorAfterTheFinishedReplyLeavesItFinished() {
        server.login("c4")
        val vm = chat()
        val reply = send(vm, "#late-error# 你好")
        // Gives the late error time to arrive after the reply has finished. waitFor { true } then
        // runs one looper round so anything that was posted is applied before the asserts.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(1, reply.state)
        assertEquals(null, reply.displayText)
    }

    @Test
    fun aSendBeforeAnyAssistantKeepsTheSentMessage() {
        server.login("c5")
        val vm = ChatVm()
        // Without loadAssistant there is no assistant, yet the sent text must still stay in
        // messages.
        vm.sendMessage("你好")
        waitFor { vm.messages.any { it.type == 1 && it.isSuccess() } }
        assertEquals(listOf("你好"), vm.messages.filter { it.type == 2 }.map { it.content })
    }

    @Test
    fun loadingMoreWithNothingOlderEndsTheLoading() {
        // One view model has no assistant and one has a loaded assistant; in both cases loadMore
        // must set loading back to false.
        val none = ChatVm().apply { loadMore() }
        waitFor { none.loading.value == false }
        val fresh = chat().apply { loadMore() }
        waitFor { fresh.loading.value == false }
    }
}
