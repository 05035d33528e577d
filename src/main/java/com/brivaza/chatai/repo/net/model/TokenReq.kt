/*
 * Payload that MessageReq.toTokenReq fills from the last message content and a model name; there
 * the private fields keep their defaults, including 3900 max tokens and ChatType.ALL_ROUND's
 * chatId.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

import com.brivaza.chatai.model.ChatType

@Keep
class TokenReq(
    val content: String,
    val model: String,
    private val messages: List<MessageCell> = emptyList(),
    private val maxTokens: Int = 3900,
    private val tokens: Int = 0,
    private var needSend: Boolean = false,
    private val robotId : Int = ChatType.ALL_ROUND.chatId,
)
