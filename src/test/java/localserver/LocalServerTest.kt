package localserver

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class LocalServerTest {
    private val server = LocalServer.start(0)

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String? = null, token: String? = null, auth: String? = null): Pair<Int, String> {
        val c = URL("http://localhost:${server.port()}$path").openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("token", it) }
        auth?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = c.responseCode
        return code to ((if (code < 400) c.inputStream else c.errorStream)?.readBytes()?.decodeToString() ?: "")
    }

    private fun field(json: String, name: String) = Regex("\"$name\":\"?([^\",}]*)").find(json)!!.groupValues[1]

    private fun login(code: String) = field(call("/api/user/login/wechat", """{"code":"$code"}""").second, "token")

    private fun sseToken(token: String) = field(call("/api/chat/token", """{"content":"x","model":"ZP_TURBO"}""", token).second, "token")

    @Test
    fun freeUsesRunOutAndOnlyTasksGiveMore() {
        val token = login("c1")
        repeat(9) { sseToken(token) }
        assertEquals("0", field(call("/api/chat/token", "{}", token).second, "freeTimes"))
        assertEquals("402", field(call("/api/chat/token", "{}", token).second, "code"))
        assertEquals("402", field(call("/api/paint", """{"prompt":"猫"}""", token).second, "code"))

        val done = call("/api/task/complete", """{"id":1}""", token).second
        assertEquals("5", field(done, "freeTimes"))
        assertEquals("false", field(done, "vip"))
        assertEquals("400", field(call("/api/task/complete", """{"id":1}""", token).second, "code")) // finished
        assertEquals("8", field(call("/api/task/complete", """{"id":2}""", token).second, "freeTimes"))
        assertEquals("400", field(call("/api/task/complete", """{"id":2}""", token).second, "code")) // cooling down
        assertEquals("200", field(call("/api/chat/token", "{}", token).second, "code"))

        val info = call("/api/user/info", token = token).second
        assertEquals(field(info, "id"), field(call("/api/user/info", token = login("c1")).second, "id"))
        call("/api/user/logout", "", token)
        assertEquals("401", field(call("/api/user/info", token = token).second, "code"))
    }

    @Test
    fun streamSendsAddEventsThenFinishWithTheComputedReply() {
        val sse = sseToken(login("c2"))
        fun stream(text: String) = call(
            "/api/model/sse-invoke",
            """{"model":"ZP_TURBO","messages":[{"role":"user","content":"早"},{"role":"assistant","content":"你好"},""" +
                """{"role":"user","content":"$text"}],"stream":true}""", auth = sse
        ).second.trimEnd('\n').split("\n\n").map { ev ->
            val lines = ev.split("\n")
            lines[0].removePrefix("event: ") to lines.drop(1).joinToString("\n") { it.removePrefix("data: ") }
        }

        val events = stream("""第一行\n第二行""")
        assertEquals("finish", events.last().first)
        assertTrue(events.size > 2 && events.dropLast(1).all { it.first == "add" })
        assertEquals("你说的是「第一行\n第二行」。上下文共3条消息，约10字。", events.joinToString("") { it.second })
        assertEquals(listOf("add", "interrupted"), stream("#interrupted#").map { it.first })
        assertEquals(listOf("error" to "模型服务出错"), stream("#error#"))
        assertEquals(401, call("/api/model/sse-invoke", "{}", auth = "nope").first)
    }
}
