/*
 * Runs NetRepo and RequestFactory against the local TestServer rule. One test checks that loading
 * the config fills the global AppConfig switches and that the Time clock syncs. The other checks
 * that a chat request is built from the role, only the recent history and the model chosen in
 * preferences. It then feeds that request's token to ZpRepo and reads back the server's echo of
 * what it received.
 */
package com.brivaza.chatai.repo.net

import com.brivaza.base.utils.Time
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.RoleInfo
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.repo.net.model.ChatModel
import com.brivaza.chatai.vms.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetRepoTest {
    @get:Rule
    val server = TestServer()

    @Test
    fun configFillsTheSwitchesAndTheClockSyncsWithTheServer() = runBlocking {
        // Both globals are reset, so the assertions below can only pass if loadConfig and autoSync
        // fill them again.
        AppConfig.configs = null
        Time.syncUrl = null
        assertTrue(NetRepo.get().loadConfig().isSuccess)
        assertEquals(false, AppConfig.configs!!["invite_enabled"])
        // The share link is built on the configured server URL.
        assertTrue(AppConfig.shareLink(App.instance).startsWith(App.settings.serverUrl()))
        Time.autoSync()
        // autoSync finishes in the background, so the flag is polled every 20 ms for up to five
        // seconds.
        val end = System.currentTimeMillis() + 5000
        while (!Time.isSynced && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(Time.isSynced)
    }

    @Test
    fun theRequestCarriesTheRoleThisSessionsLastMessagesAndTheChosenModel() = runBlocking {
        server.login("f1")
        // commit writes synchronously, so buildRequest reads ZP_CHARACTER as the current model.
        App.settings.spManager.preferences.edit().putString(AppSettings.KEYS.CURRENT_AI_MODEL.name, "ZP_CHARACTER").commit()
        val old = ChatMessage(2, "旧会话", 1, time = 5)
        // The odd-numbered entries have type 2 and the even ones type 1. They are timed 11 to 14,
        // between the older message at 5 and the unsent one at 20.
        val history = listOf(old) + (1..4).map { ChatMessage(if (it % 2 == 1) 2 else 1, "第$it", 1, time = 10L + it) } +
            ChatMessage(2, "发送中", 0, time = 20)
        val role = RoleConfig("你是诗人", 2, title = "诗人").apply { setRoleInfo(RoleInfo("李白", "诗仙", "我", "读者")) }
        val req = RequestFactory.buildRequest("新问题", role, history, 10).value!!
        // Only 第3 and 第4 of the six history entries reach the request. Type 2 becomes user and
        // type 1 becomes assistant, the role text leads as the system message and the new question
        // ends the list.
        assertEquals(listOf("system:你是诗人", "user:第3", "assistant:第4", "user:新问题"), req.messages.map { "${it.role}:${it.content}" })
        assertEquals(ChatModel.ZP_CHARACTER, req.model)
        assertEquals("李白", req.meta!!.botName)

        // the blocking model call answers from the same messages
        val token = NetRepo.get().sendMessage(req.toTokenReq()!!).value!!.token
        // The server counts the four request messages. Their characters add up to 4 + 2 + 2 + 3 =
        // 11.
        assertEquals("你说的是「新问题」。上下文共4条消息，约11字。", ZpRepo.loadData(SseToken(token), req).value)
    }
}
