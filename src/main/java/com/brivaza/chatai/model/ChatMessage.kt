/*
 * Models a chat row: typed payload, numeric type and state codes, and a link to the message it
 * answers. Dealer may answer a request without the server. fail sets the error code with text,
 * clear resets to waiting.
 */
package com.brivaza.chatai.model

import java.util.UUID

/**
 * One chat bubble. [state]: 0 waiting, 1 done, 2 error, 3 streaming, 5 blocked. [type]: 1 AI text,
 * 2 user text, 3 function bar, 4 tip, 5 buy-VIP row, 6 AI image, 7 bar row.
 * [req] is the message this one replies to.
 */
class ChatMessage<T>(
    val type: Int,
    var content: T?,
    var state: Int,
    id: String? = null,
    req: ChatMessage<*>? = null,
    var serverId: String? = null,
    var time: Long = 0,
    var thumb: String? = null
) {
    /**
     * A caller-supplied id is kept; otherwise a random UUID string makes each message distinct.
     */
    val id: String = id ?: UUID.randomUUID().toString()
    var ref: ChatMessage<*>? = req
    /**
     * Copied from req at construction; later changes to ref do not update it.
     */
    var refId: String? = req?.id

    /** False: answered locally, nothing goes to the server. */
    var needRequest = true

    /** False for tip rows. */
    var interactive = true
    var isFavorite = false

    /** Shown instead of [content] for an error or a blocked reply. */
    var displayText: String? = null
    var stream: Stream? = null
    val uiState = UiState()

    class Stream(var streaming: Boolean = false)

    class UiState(var isLast: Boolean = false)

    fun stamp() {
        time = System.currentTimeMillis()
    }

    fun fail(msg: String) {
        state = 2
        displayText = msg
    }

    fun clear() {
        content = null
        state = 0
        displayText = null
    }

    fun isReceive() = type == 1 || type == 6

    fun isSuccess() = state == 1

    /**
     * True for waiting (0) or streaming (3); done, error and blocked all give false.
     */
    fun isActive() = state == 0 || state == 3
}

/** Answers a message locally, or null to pass it on. */
interface Dealer {
    fun deal(req: ChatMessage<String>): ChatMessage<*>?
}
