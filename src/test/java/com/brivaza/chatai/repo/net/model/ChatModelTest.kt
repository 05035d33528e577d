/*
 * Checks that a ZP_TURBO request carrying character meta becomes a ZP_CHARACTER stream request to
 * the configured server. limitMax raises max_tokens from 900 to 3000 in the serialised JSON body,
 * while toTokenReq still reports ZP_TURBO.
 */
package com.brivaza.chatai.repo.net.model

import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatModelTest {
    @Test
    fun characterRequestGoesToTheServerSettingWithTheContractBody() {
        // The server URL is committed before the request is built, so apiUrl(true) builds on it.
        App.settings.spManager.preferences.edit().putString(AppSettings.KEYS.SERVER_URL.name, "http://localhost:9/").commit()
        val req = MessageReq(arrayListOf(MessageCell("user", "你好")), tokens = 900, model = ChatModel.ZP_TURBO,
            meta = ChatMeta("萌萌", "六岁", "用户", "大人")).transMeta()
        // a retry re-enters the stream call with the model transMeta set
        assertTrue(ChatModel.isZpModel(req.model))
        assertEquals("http://localhost:9/api/model/sse-invoke", req.model.apiUrl(true))
        // The request body is written into an okio Buffer and read back as UTF-8, so the exact
        // JSON text can be compared.
        val body = Buffer().also { req.limitMax().reqBody.writeTo(it) }.readUtf8()
        assertEquals(
            """{"model":"ZP_CHARACTER","messages":[{"role":"user","content":"你好"}],"temperature":0.8,"max_tokens":3000,""" +
                """"stream":true,"meta":{"botName":"萌萌","botInfo":"六岁","userName":"用户","userInfo":"大人"}}""",
            body
        )
        assertEquals("ZP_TURBO", req.toTokenReq()!!.model)
    }
}
