/*
 * Chat request body holding the messages, with defaults for the token limit, model, temperature
 * and streaming.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

@Keep
data class ChatSseMsg(
    val messages: List<MessageCell>,
    var max_tokens: Int = 3000,
    val model: String = "gpt-3.5-turbo-0301",
    val temperature: Float = 0.8F,
    val stream: Boolean = true
)
