/*
 * State of one streamed reply. SseToken holds the model token, a try counter and the stop flag
 * across retries, while ChatRequest owns the EventSource open now, swapped through attach and
 * closed through cancel.
 */
package com.brivaza.chatai.repo.net

import okhttp3.sse.EventSource

/** The model API token of one send, and its tries. */
class SseToken(val token: String) {
    /**
     * Counts every canRetry call, including the refused ones: with MAX_TRIES 3, the calls at
     * counts 0, 1 and 2 answer true and the fourth answers false.
     */
    var retryCount = 0

    /** Set when the user stops the reply: a retry then opens nothing. */
    var stopped = false

    /** Counts a try: true while fewer than [MAX_TRIES] have been made. */
    fun canRetry() = retryCount++ < MAX_TRIES

    companion object {
        const val MAX_TRIES = 3
    }
}

/** One streamed reply: its token state and the event stream now open. */
class ChatRequest(val state: SseToken) {
    var call: EventSource? = null
        private set

    fun attach(es: EventSource) {
        call = es
    }

    /** Closes the stream; a retry may still follow (see [SseToken.stopped]). */
    fun cancel() {
        call?.cancel()
    }
}

/** What ZpRepo reports while a reply streams. */
interface MessageListener {
    fun onStart()
    fun onRequestEnd(req: ChatRequest)
    fun onResult(source: ChatRequest, isSuccess: Boolean, error: String? = null)
    fun removeRequest(call: EventSource)
    fun reset()
    fun onData(req: ChatRequest, data: String)
    fun onError(error: Throwable?, message: String?)
}
