/*
 * Chat request model whose JSON body comes from the model's toBody. The helpers change it in place
 * or derive new requests: limitMax shrinks the output budget by the used tokens, noStream makes a
 * non-streaming copy, toTokenReq builds a TokenReq and transMeta picks a ZP variant.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

import okhttp3.RequestBody

@Keep
class MessageReq(
    val messages: MutableList<MessageCell>,
    var maxTokens: Int = defaultMaxTokens,
    var tokens: Int = 0,
    var model: ChatModel,
    var meta: ChatMeta? = null,
    val temperature: Float = 0.8f,
    val stream: Boolean = true
) {
    companion object {
        private const val defaultMaxTokens = 3900
    }

    fun currentContent(): String? = messages.lastOrNull()?.content

    val reqBody: RequestBody
        get() = model.toBody(this)

    /**
     * With tokens = 900, maxTokens becomes 3900 - 900 = 3000.
     */
    fun limitMax() = apply {
        maxTokens = defaultMaxTokens - tokens
    }

    /**
     * The copy drops meta and streaming; its 0 maxTokens is overwritten right away by limitMax.
     */
    fun noStream() = MessageReq(messages, 0, tokens, model, null, temperature, false).limitMax()

    fun toTokenReq(): TokenReq? {
        if (messages.isEmpty()) {
            return null
        }
        val content = messages.lastOrNull()?.content ?: ""
        // Every ZP model is reported under the ZP_TURBO name.
        val modelName = if (ChatModel.isZpModel(model)) ChatModel.ZP_TURBO.name else model.name
        return TokenReq(
            content,
            modelName,
        )
    }

    fun transMeta() = apply {
        if (ChatModel.isZpModel(model)) {
            // A character meta selects ZP_CHARACTER; a null meta or any other meta falls back to
            // ZP_TURBO.
            model = if (meta?.isCharacter() == true) {
                ChatModel.ZP_CHARACTER
            } else {
                ChatModel.ZP_TURBO
            }
        }
    }
}
