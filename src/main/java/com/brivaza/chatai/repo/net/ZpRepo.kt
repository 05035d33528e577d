/*
 * Sends chat requests for ZP models over OkHttp in one of two ways. The first is a single blocking
 * call whose JSON reply is parsed into ZpResp. The second is a server-sent event stream whose
 * events are forwarded to a MessageListener. Both paths call transMeta on the request and take the
 * endpoint from the model's apiUrl, where the flag selects the streaming URL. The blocking path
 * retries every three seconds while the SseToken allows; the streaming path reschedules itself on
 * the app handler after a failure, but only while no text chunk has arrived.
 */
package com.brivaza.chatai.repo.net

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.brivaza.base.bean.BaseResp
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.safe
import com.brivaza.chatai.App
import com.brivaza.chatai.repo.net.model.ChatModel
import com.brivaza.chatai.repo.net.model.MessageReq
import com.brivaza.downloader.exceptions.MessageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

object ZpRepo {

    /**
     * Shared by both paths; the explicit Log calls only run when logger.enabled is true.
     */
    val logger: Logger by lazy {
        Logger.create("ZpRepo", false)
    }

    private val client: OkHttpClient by lazy {
        // The 20 second read timeout applies between received bytes, so a stream that stalls that
        // long ends in onFailure.
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val factory: EventSource.Factory by lazy {
        // Builds EventSources on the shared client, so streaming uses the same timeouts.
        EventSources.createFactory(client)
    }

    suspend fun loadData(
        sseToken: SseToken,
        messageReq: MessageReq
    ): Rest<String> {
        // Non-ZP models throw IllegalArgumentException before any network work.
        require(ChatModel.isZpModel(messageReq.model)) { "req.mode is not ZP_TURBO, mode = ${messageReq.model}" }
        messageReq.transMeta()
        val url = messageReq.model.apiUrl(false)
        val request = Request.Builder().apply {
            url(url)
            header("Content-Type", "application/json")
            header("Authorization", sseToken.token)
            post(messageReq.noStream().reqBody)
        }.build()
        return withContext(Dispatchers.IO) {
            // 失败后每隔3秒重试, 直到不能再重试
            while (sseToken.canRetry()) {
                try {
                    val resp = client.newCall(request).execute()
                    if (logger.enabled) Log.w(logger.tag, "code=${resp.code}")
                    val body = resp.body?.string()
                    if (logger.enabled) Log.w(logger.tag, "content=${body}")
                    var result: BaseResp<ZpResp>? = null
                    if (body != null) {
                        result = try {
                            // A body that Gson cannot parse becomes null and counts as a failed
                            // attempt.
                            gson.fromJson<BaseResp<ZpResp>>(body, object : TypeToken<BaseResp<ZpResp>>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    if (result != null && result.code == 200) {
                        // A null data field yields a fixed placeholder, while an empty choices
                        // list yields an empty string through getContent.
                        return@withContext Rest.success(result.data?.getContent() ?: "返回内容为空")
                    } else {
                        if (logger.enabled) Log.e(logger.tag, result?.msg ?: "请求失败")
                    }
                } catch (e: Exception) {
                    val message = e.message
                    if (logger.enabled && message != null) Log.e(logger.tag, message, e)
                }
                delay(3000)
            }
            Rest.fail<String>(msg = "请求失败")
        }
    }

    fun loadDataByStream(
        messageReq: MessageReq,
        chatRequest: ChatRequest,
        listener: MessageListener
    ) {
        require(ChatModel.isZpModel(messageReq.model)) { "req.mode is not ZP_TURBO, mode = ${messageReq.model}" }
        messageReq.transMeta()
        // A stopped request reports an error and returns without calling reset, so the existing
        // text stays.
        if (chatRequest.state.stopped) {
            if (logger.enabled) Log.e(logger.tag, "已暂停")
            // 已被暂停
            listener.onError(null, "已暂停")
            return
        } else {
            // Clears earlier partial text and check progress, which matters when this runs again
            // as a retry.
            listener.reset()
        }
        val url = messageReq.model.apiUrl(true)
        val req = Request.Builder().apply {
            url(url)
            header("Content-Type", "application/json")
            header("Authorization", chatRequest.state.token)
            post(messageReq.reqBody)
        }.build()
        logger.debug("url=$url")
        // Both flags are fresh for each attempt: opened marks a stream that has not yet reported
        // its end, and receivedAdd stops retries once any text has been shown.
        var opened = false
        var receivedAdd = false
        chatRequest.attach(factory.newEventSource(req, object : EventSourceListener() {
            override fun onEvent(
                eventSource: EventSource, id: String?, type: String?, data: String
            ) {
                logger.debug(" $type ,data=$data")
                when (type) {
                    "add" -> {
                        receivedAdd = true
                        listener.onData(chatRequest, data) // 文本内容
                    }

                    "finish" -> {
                        // The finish event's data is passed on as a last chunk before the end is
                        // signalled; clearing opened keeps onClosed from signalling it twice.
                        listener.onData(chatRequest, data) // 文本内容
                        listener.onRequestEnd(chatRequest)
                        opened = false
                    }

                    "error" -> {
                        // The call is cancelled and the failure goes through onFailure with no
                        // response, so it counts as a non-overload failure with the 5 second retry
                        // delay.
                        chatRequest.cancel()
                        onFailure(eventSource, MessageException(data), null)
                    }

                    // 异常中断
                    "interrupted" -> {
                        // 停止会话
                        listener.onResult(chatRequest, false, null)
                        // After the interruption is reported as a failed result, clearing opened
                        // keeps onClosed from calling onRequestEnd.
                        opened = false
                    }

                    // 暂未支持的事件
                    else -> logger.debug("not support = $type ,data=$data")
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                error: Throwable?,
                response: Response?
            ) {
                opened = false
                error?.printStackTrace()
                // Reading the error body is wrapped in safe; a missing body gives an empty string.
                val errorMsg = safe { response?.body?.string() } ?: ""
                logger.debug("onFailure:  error=${error}, response=${response}, $errorMsg")
                val isOverload =
                    response?.code == HttpURLConnection.HTTP_UNAVAILABLE || response?.code == HttpURLConnection.HTTP_BAD_GATEWAY
                // Example: a 503 before any add event retries after 8 seconds, and other failures
                // retry after 5. Once add has been received, or canRetry is false, the listener
                // gets an error with an overload or generic message.
                if (chatRequest.state.canRetry() && !receivedAdd) {
                    val delay = if (isOverload) 8000L else 5000L
                    // The retry calls loadDataByStream again, which resets the listener and opens
                    // a new EventSource.
                    App.instance.handler.postDelayed(
                        { loadDataByStream(messageReq, chatRequest, listener) },
                        delay
                    )
                } else {
                    listener.onError(
                        error,
                        if (isOverload) "发送内容过快，请稍后再试" else "请求失败"
                    )
                }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                listener.onStart()
                opened = true // 当前还在继续
            }

            override fun onClosed(eventSource: EventSource) {
                // Covers streams that close without a finish or interrupted event, so the listener
                // still gets onRequestEnd once.
                if (opened) {
                    listener.onRequestEnd(chatRequest)
                    opened = false
                }
                if (logger.enabled) Log.e(logger.tag, "onClosed:")
                // Runs on every close, so the listener can drop its record of this EventSource.
                listener.removeRequest(eventSource)
            }
        }))
    }

}
