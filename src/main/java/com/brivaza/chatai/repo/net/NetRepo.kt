/*
 * Talks to the app's backend. BackendApi lists the routes, and NetRepo wraps each route in call,
 * which unwraps the envelope into a Rest and turns exceptions into failures. Some calls carry
 * follow-up steps: login and userInfo store the user in UserManager, sendMessage and paint reload
 * the user afterwards so the remaining uses refresh, and loadConfig fills AppConfig. The Retrofit
 * client is built on first use and rebuilt whenever the server setting changes.
 */
package com.brivaza.chatai.repo.net

import com.brivaza.base.bean.BaseResp
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.Time
import com.brivaza.base.utils.gson
import com.brivaza.chatai.App
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.repo.net.model.GoodsBean
import com.brivaza.chatai.repo.net.model.PaintResp
import com.brivaza.chatai.repo.net.model.RealNameResp
import com.brivaza.chatai.repo.net.model.SendMessageResp
import com.brivaza.chatai.repo.net.model.TaskData
import com.brivaza.chatai.repo.net.model.TaskDoneResp
import com.brivaza.chatai.repo.net.model.TokenReq
import com.brivaza.chatai.repo.net.model.UserInfo
import com.brivaza.chatai.sso.UserManager
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/** The app's backend routes (envelope [BaseResp], code 200 = ok). */
interface BackendApi {
    @POST("api/user/login/wechat")
    suspend fun login(@Body body: Map<String, String>): BaseResp<UserInfo>

    @GET("api/user/info")
    suspend fun userInfo(): BaseResp<UserInfo>

    @POST("api/user/logout")
    suspend fun logout(): BaseResp<Any>

    @POST("api/chat/token")
    suspend fun sendMessage(@Body req: TokenReq): BaseResp<SendMessageResp>

    @POST("api/chat/sync")
    suspend fun sync(@Body msg: Map<String, @JvmSuppressWildcards Any?>): BaseResp<Map<String, String>>

    @GET("api/task/list")
    suspend fun tasks(): BaseResp<ArrayList<TaskData>?>

    @POST("api/task/complete")
    suspend fun completeTask(@Body body: Map<String, Long>): BaseResp<TaskDoneResp>

    @POST("api/report")
    suspend fun report(@Body body: JsonObject): BaseResp<Any>

    @GET("api/config")
    suspend fun config(): BaseResp<Map<String, Any?>>

    @GET("api/vip/goods")
    suspend fun goods(): BaseResp<List<GoodsBean>>

    @POST("api/paint")
    suspend fun paint(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResp<PaintResp>

    @POST("api/speech")
    suspend fun speech(@Body audio: RequestBody): BaseResp<Map<String, String>>

    @POST("api/realname")
    suspend fun realName(@Body body: Map<String, String>): BaseResp<RealNameResp>
}

/**
 * The app's backend on the server setting ([App.settings] serverUrl), each request carrying
 * [UserManager.token] in the `token` header. Every call answers a [Rest]: the envelope's data, or its
 * code and message; a network failure gives "网络异常，请稍后再试", a cancel "已取消".
 */
class NetRepo(debug: Boolean) {
    private val logger = Logger.create("NetRepo", debug)
    /**
     * Holds the server URL and the service built for it; api() rebuilds the service when the URL
     * differs.
     */
    private var service: Pair<String, BackendApi>? = null

    @Synchronized
    private fun api(): BackendApi {
        val url = App.settings.serverUrl()
        service?.let { if (it.first == url) return it.second }
        // Time.syncUrl follows the server, and it is set only when the service is rebuilt.
        Time.syncUrl = url
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = UserManager.token
            // The token is read on every request, so a login or a logout takes effect without
            // rebuilding the client; with no user, no header is added.
            chain.proceed(chain.request().newBuilder().apply { if (token != null) header("token", token) }.build())
        }.build()
        return Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(BackendApi::class.java).also { service = url to it }
    }

    private suspend fun <T> call(block: suspend BackendApi.() -> BaseResp<T>): Rest<T> = try {
        val resp = api().block()
        // Only code 200 counts, and its data may still be null. Any other code keeps the server's
        // code and message, falling back to 请求失败.
        if (resp.code == 200) Rest.success(resp.data) else Rest.fail(null, resp.code, resp.msg ?: "请求失败")
    } catch (e: CancellationException) {
        Rest.fail(e, "已取消")
    } catch (e: Exception) {
        logger.debug("request failed: $e")
        Rest.fail(e, "网络异常，请稍后再试", e.message)
    }

    /** Signs in with a WeChat auth code and keeps the user. */
    suspend fun login(code: String) = call { login(mapOf("code" to code)) }.also {
        // The user is saved as a new sign-in, which posts a LoginState.
        if (it.isSuccess) UserManager.saveUserInfo(it.value!!, true)
    }

    /** Fetches the signed-in user again and keeps it. */
    suspend fun userInfo() = call { userInfo() }.also { if (it.isSuccess) UserManager.saveUserInfo(it.value!!, false) }

    /** Ends the session on the server (the local logout is the caller's). */
    suspend fun logout() = call { logout() }

    /** Starts a send: spends a use (the user's uses are reloaded) and answers the model API token. */
    suspend fun sendMessage(req: TokenReq) = call { sendMessage(req) }.also { if (it.isSuccess) userInfo() }

    /** Records a finished reply; answers its server id. */
    suspend fun syncMessage(msg: ChatMessage<*>) = call {
        // Sends the reply with its server id, type and content, plus the text of the message it
        // answers. The result is narrowed to the serverId field, and failures are passed on
        // through failureFrom.
        sync(mapOf("serverId" to msg.serverId, "type" to msg.type, "content" to msg.content, "question" to msg.ref?.content))
    }.let { if (it.isSuccess) Rest.success(it.value?.get("serverId")) else Rest.failureFrom(it) }

    suspend fun loadTasks(): Rest<ArrayList<TaskData>?> = call { tasks() }

    /**
     * Marks task id as done and answers the server's TaskDoneResp.
     */
    suspend fun completeTask(id: Long) = call { completeTask(mapOf("id" to id)) }

    /** Sends a report ([json]: a ReportMessage) with the reporter's [address]. */
    suspend fun sendReport(json: String, address: String) = call {
        // The report JSON is parsed, given the address field and sent as an object, so invalid
        // JSON throws inside call and ends as the network failure message.
        report(gson.fromJson(json, JsonObject::class.java).apply { addProperty("address", address) })
    }

    /** Loads the remote switches into [AppConfig.configs]. */
    suspend fun loadConfig() = call { config() }.also { if (it.isSuccess) AppConfig.configs = it.value }

    suspend fun loadGoods() = call { goods() }

    /** Paints [prompt] with a painter (spends a use; the user's uses are reloaded); answers the image URL and thumbnail. */
    suspend fun paint(prompt: String, painterId: String, config: Any?) =
        call { paint(mapOf("prompt" to prompt, "painterId" to painterId, "config" to config)) }.also { if (it.isSuccess) userInfo() }

    /** Recognises the recorded [audio]; answers the text. */
    suspend fun speech(audio: File) = call { speech(audio.asRequestBody("application/octet-stream".toMediaType())) }
        .let { if (it.isSuccess) Rest.success(it.value?.get("text")) else Rest.failureFrom(it) }

    /**
     * Passes the name and idNumber as given; the verdict comes back in RealNameResp.
     */
    suspend fun checkRealName(name: String, idNumber: String) =
        call { realName(mapOf("name" to name, "idNumber" to idNumber)) }

    companion object {
        /** The shared repo; callers create it on first use. */
        var instance: NetRepo? = null

        /**
         * The first caller creates the instance with debug logging on, and later calls reuse it.
         */
        fun get() = instance ?: NetRepo(true).also { instance = it }
    }
}
