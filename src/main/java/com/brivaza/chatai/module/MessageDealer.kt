/*
 * Decides whether a user message can be answered on the device. MessageDealer asks its dealers in
 * list order and stops at the first reply, then tries the answer cache. ChatDealer takes the
 * answer from the chat's current assistant through ConfigSource, while InputDealer and ToolDealer
 * never answer. A local reply is a type-1 message tied to the request, and both it and the request
 * get needRequest false, so no model call follows.
 */
package com.brivaza.chatai.module

import com.brivaza.chatai.App
import com.brivaza.chatai.model.AiModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.Dealer

/** Where a chat's assistant comes from. */
interface ConfigSource<C, F> {
    fun getAssistant(): AiModel<C, F>?
}

/**
 * Answers a message locally when it can: the first of [dealers] that answers, else (when the answer
 * cache is on) a reply given before to the same text. Null: the message goes to the model.
 */
class MessageDealer {
    val dealers = mutableListOf<Dealer>()

    /** Question → answer, filled by replies when the answer cache is on. */
    val cache = HashMap<String, String>()

    /** The assistants of this chat. */
    val modules = mutableListOf<AiModel<*, *>>()

    fun deal(msg: ChatMessage<String>): ChatMessage<*>? {
        // Order matters: an earlier dealer wins, and the cache is consulted only when every dealer
        // returns null.
        dealers.firstNotNullOfOrNull { it.deal(msg) }?.let { return it }
        // The cache lookup needs non-null content and the setting on; the key is the exact text,
        // so "hi" and "hi " miss each other.
        val answer = msg.content?.takeIf { App.config().isAnswerCacheOn() }?.let { cache[it] } ?: return null
        msg.needRequest = false
        return ChatMessage(1, answer, 0, req = msg).apply { needRequest = false }
    }
}

/**
 * Answers from the source's assistant: [mode] 1 its guide question, 2 its function-bar questions,
 * 0 whatever the assistant itself answers.
 */
class ChatDealer(private val source: ConfigSource<*, *>, private val mode: Int = 2) : Dealer {
    override fun deal(req: ChatMessage<String>): ChatMessage<*>? {
        val assistant = source.getAssistant() ?: return null
        return when (mode) {
            1 -> assistant.guideMessage?.takeIf { it.valid() && it.q == req.content }?.let {
                req.needRequest = false
                ChatMessage(1, it.a, 0, req = req).apply { needRequest = false }
            }
            2 -> assistant.functionBar?.firstNotNullOfOrNull { it.deal(req) }
            else -> assistant.deal(req)
        }
    }
}

/** Input commands: this app has none, so every text goes on. */
class InputDealer : Dealer {
    override fun deal(req: ChatMessage<String>): ChatMessage<*>? = null
}

/** Local tools: this app has none, so every text goes on. */
class ToolDealer : Dealer {
    override fun deal(req: ChatMessage<String>): ChatMessage<*>? = null
}
