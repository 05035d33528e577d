/*
 * Runs a chat message through two steps. First, a coroutine asks the backend to accept it and gets
 * a stream token. Then ZpRepo streams the reply, and its callbacks are moved to the main thread
 * and fed to MessageSeeListener. Subclasses override the open hooks to show each step.
 * sendMessageRequest calls them in a fixed order: sendError, and outOfUses on a 402, on failure;
 * otherwise afterSendMessage before the stream opens.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.Rest
import com.brivaza.chatai.App
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.repo.net.ChatRequest
import com.brivaza.chatai.repo.net.MessageListener
import com.brivaza.chatai.repo.net.MessageSeeListener
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.SseToken
import com.brivaza.chatai.repo.net.ZpRepo
import com.brivaza.chatai.repo.net.model.MessageReq
import com.brivaza.chatai.repo.net.model.SendMessageResp
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource

/** A toast for the screen: [type] 1 info, 2 error. */
class ToastMessage(val type: Int, val text: String) {
    /**
     * ToastMessage is a plain class, so this compares the fields rather than identity.
     */
    fun sameAs(other: ToastMessage) = type == other.type && text == other.text
}

/** The chat list ([list] is the live list, not a copy). */
class ListState(val list: List<ChatMessage<*>>, var refreshing: Boolean)

/**
 * Sends a message to the model: the backend's send step (spends a use, gives the model token), then
 * the reply streams into the receive message (state 0 → 3 → 1; 2 error, 5 blocked). The hooks
 * below let the screens' view models show each step.
 */
abstract class MessageVm : ViewModel() {
    /**
     * Every stream started here is added to this list; nothing in this class removes one.
     */
    val requests = mutableListOf<ChatRequest>()

    /** When the last message went to the server. */
    protected var lastSendTime = 0L

    /** The page's load: null while loading, then whether it loaded. */
    val pageState = MutableLiveData<Boolean?>()

    fun beginLoading() {
        pageState.value = null
    }

    fun endLoading(success: Boolean) {
        pageState.value = success
    }

    /** A message changed: redraw it. */
    open fun notifyUpdate(msg: ChatMessage<*>) {}

    /** The send step passed: the message is sent, the reply will stream in. */
    open fun afterSendMessage(msg: ChatMessage<String>, receiveMessage: ChatMessage<String>, resp: SendMessageResp?) {
        // The sent message becomes sent, and the reply takes the server's id, which is null when
        // the response has none.
        msg.state = 1
        receiveMessage.serverId = resp?.serverId
    }

    open fun removePendingMessage() {}

    /** The reply has arrived in full. */
    open fun receiveSuccess(receiveMessage: ChatMessage<String>) {}

    /** The send step failed: the sent message shows [error]. */
    open fun sendError(sendMsg: ChatMessage<String>, receiveMessage: ChatMessage<String>, error: String) {
        sendMsg.fail(error)
        notifyUpdate(sendMsg)
    }

    /** The send step answered 402: no free uses left. */
    open fun outOfUses(msg: String) {}

    /** Pure check: the last send was under a second ago. */
    fun isSendTooFrequent() = System.currentTimeMillis() - lastSendTime < 1000

    /** The stream ended: a reply still receiving is done, stamped and handed to [receiveSuccess]. */
    fun startReceive(msg: ChatMessage<String>) {
        // A reply that is no longer active is left alone, so a second end callback cannot finish
        // it twice.
        if (!msg.isActive()) return
        msg.state = 1
        msg.stream?.streaming = false
        msg.stamp()
        receiveSuccess(msg)
    }

    fun sendMessageRequest(req: MessageReq, sendMsg: ChatMessage<String>, receiveMsg: ChatMessage<String>) {
        // Set before the coroutine starts, so a second tap right after already counts as too
        // frequent.
        lastSendTime = System.currentTimeMillis()
        viewModelScope.launch {
            val tokenReq = req.toTokenReq()
            // An empty request fails here without a network call.
            val rest = if (tokenReq == null) Rest.fail(msg = "内容不能为空") else NetRepo.get().sendMessage(tokenReq)
            if (!rest.isSuccess) {
                sendError(sendMsg, receiveMsg, rest.msg)
                // outOfUses runs after sendError, so the message already shows the failure.
                if (rest.code == 402) outOfUses(rest.msg)
                return@launch
            }
            afterSendMessage(sendMsg, receiveMsg, rest.value)
            val token = SseToken(rest.value!!.token)
            val request = ChatRequest(token).also { requests.add(it) }
            // Callbacks are wrapped in OnMain, so MessageSeeListener only changes messages on the
            // main thread.
            ZpRepo.loadDataByStream(req, request, OnMain(MessageSeeListener(receiveMsg, token, true, this@MessageVm)))
        }
    }

    /** Hands the stream's callbacks (OkHttp threads) to the main thread, in order. */
    private class OnMain(private val listener: MessageListener) : MessageListener {
        private fun main(block: () -> Unit) {
            // Everything goes through one handler in call order, so data chunks and the end arrive
            // in the order the stream sent them.
            App.instance.handler.post(block)
        }

        override fun onStart() = main { listener.onStart() }
        override fun onRequestEnd(req: ChatRequest) = main { listener.onRequestEnd(req) }
        override fun onResult(source: ChatRequest, isSuccess: Boolean, error: String?) =
            main { listener.onResult(source, isSuccess, error) }
        override fun removeRequest(call: EventSource) = main { listener.removeRequest(call) }
        override fun reset() = main { listener.reset() }
        override fun onData(req: ChatRequest, data: String) = main { listener.onData(req, data) }
        override fun onError(error: Throwable?, message: String?) = main { listener.onError(error, message) }
    }
}
