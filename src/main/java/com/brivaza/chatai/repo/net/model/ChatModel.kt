/*
 * Maps the chat models to the server's model API: apiUrl picks the streaming or the single-shot
 * path, and toBody turns a MessageReq into the JSON body.
 */
package com.brivaza.chatai.repo.net.model

import com.brivaza.base.utils.toJson
import com.brivaza.chatai.App
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The chat models; all are served by the model API on the app's server. */
enum class ChatModel {
    ZP_TURBO, ZP_CHARACTER;

    /**
     * This is plain concatenation, so the server setting needs its trailing slash.
     */
    fun apiUrl(stream: Boolean) = App.settings.serverUrl() + if (stream) "api/model/sse-invoke" else "api/model/invoke"

    /**
     * The model goes out as the constant's name, such as ZP_TURBO.
     */
    fun toBody(req: MessageReq): RequestBody = mapOf(
        "model" to name,
        "messages" to req.messages,
        "temperature" to req.temperature,
        "max_tokens" to req.maxTokens,
        "stream" to req.stream,
        "meta" to req.meta
    ).toJson().toRequestBody("application/json".toMediaType())

    companion object {
        /** ZP_TURBO or ZP_CHARACTER, which [MessageReq.transMeta] sets before a retry. */
        fun isZpModel(model: ChatModel) = model == ZP_TURBO || model == ZP_CHARACTER
    }
}
