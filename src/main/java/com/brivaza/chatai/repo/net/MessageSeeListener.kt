/*
 * Receives streamed text chunks for one chat reply and appends them to receiveMessage. It
 * periodically submits the new text to BlackListManager for checking and updates the view model
 * after each change. Once onResult sets the finished flag, later data, end and error callbacks
 * have no effect. lastCheckedLength records how much text has already been checked, and reset
 * clears both the message and that counter before a new attempt.
 */
package com.brivaza.chatai.repo.net

import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.module.BlackListManager
import com.brivaza.chatai.module.UmengEvent
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.vms.MessageVm
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource
import kotlin.math.max

class MessageSeeListener(
    private val receiveMessage: ChatMessage<String>, private val sseToken: SseToken,
    private val checkEnabled: Boolean,
    private val vm: MessageVm
) : MessageListener {

    /**
     * Set by onResult; afterwards onData cancels the request, and onRequestEnd and onError return
     * early.
     */
    private var finished = false
    /**
     * Content length at the last check; intermediate checks only run again once the text has grown
     * more than 150 characters past it.
     */
    private var lastCheckedLength = 0

    override fun onStart() {
    }

    override fun onRequestEnd(req: ChatRequest) {
        if (finished) {
            return
        }
        vm.startReceive(receiveMessage)
        // Final check over the whole content; its asynchronous outcome calls onResult, which sets
        // the success or failure state. With checkEnabled false, no result is reported from here.
        checkWord(req, true)
        vm.notifyUpdate(receiveMessage)
    }

    override fun onResult(source: ChatRequest, isSuccess: Boolean, error: String?) {
        if (!isSuccess) {
            // Without error text, a default disallowed-content notice is shown; non-VIP users also
            // get a note about contacting support.
            val msg = StringBuilder(error ?: "内容有违规信息, 不予展示。 请避免直接向AI提问或引导其生成违反法律、法规或社会公德的问题。")
            if (!UserManager.isVip()) {
                msg.append("\n\n").append("TIPS: 如果因违规内容导致次数被扣，可联系客服补偿消耗次数。")
            }
            receiveMessage.stream?.streaming = false
            finished = true
            sseToken.retryCount = 0
            receiveMessage.displayText = msg.toString()
            receiveMessage.state = 5
            // Cancelling stops the stream, so no further chunks arrive for a rejected reply.
            source.cancel() // 停止当前的请求
            vm.notifyUpdate(receiveMessage)
        } else {
            finished = true
            sseToken.retryCount = 0
            receiveMessage.state = 1
            // 该请求已成功, 撤销会话并丢弃
            source.cancel()
            vm.notifyUpdate(receiveMessage)
        }
    }

    override fun removeRequest(call: EventSource) {
        // Requests whose EventSource is not in the view model list are ignored.
        val request = vm.requests.firstOrNull { it.call == call } ?: return
        vm.requests.remove(request)
    }

    override fun reset() {
        // Called before each stream attempt, so a retry starts from empty text and checks again
        // from the beginning.
        lastCheckedLength = 0
        receiveMessage.clear()
        vm.notifyUpdate(receiveMessage)
    }

    override fun onData(req: ChatRequest, data: String) {
        if (finished) {
            req.cancel()
            return
        }
        // 追加文本内容
        val needCheck = if (!receiveMessage.isActive()) {
            // A chunk arriving while the message is inactive is dropped and not checked.
            false
        } else {
            // 首次收到数据时切换状态并清空旧内容
            val old = if (receiveMessage.state != 3) {
                receiveMessage.state = 3
                ""
            } else {
                receiveMessage.content as String
            }
            // For example, content "Hel" plus chunk "lo" gives "Hello"; the first chunk after the
            // state changes replaces whatever text was there.
            receiveMessage.content = old + data
            true
        }
        if (needCheck) {
            // A local blacklist hit on the full content rejects at once; otherwise the incremental
            // check may run.
            if (!BlackListManager.isBlacklisted(receiveMessage.content)) {
                checkWord(req, isEnd = false)
                vm.notifyUpdate(receiveMessage)
            } else {
                onResult(req, false)
            }
        }
    }

    override fun onError(error: Throwable?, message: String?) {
        if (finished) {
            return
        }
        // The error and its message are posted as an analytics event before the message is marked
        // with state 2.
        UmengEvent.CHAT_ERROR.postValue("${error}:${message}")
        receiveMessage.stream?.streaming = false
        receiveMessage.displayText = message
        receiveMessage.state = 2
        vm.notifyUpdate(receiveMessage)
    }

    /**
     * 每150字左右就审查一次
     */
    private fun checkWord(req: ChatRequest, isEnd: Boolean) {
        // Example: with lastCheckedLength at 150, nothing runs until the length exceeds 300. At
        // 320, the text from index 140 is sent, overlapping 10 already-checked characters, and
        // lastCheckedLength becomes 320.
        if (!checkEnabled) return
        val len = receiveMessage.content?.length ?: 0
        if (!isEnd && len <= lastCheckedLength + 150) {
            return
        }
        // 包含之前审查过的部分文字
        val last = max(0, lastCheckedLength - 10)
        // Updated before the asynchronous check starts, so later onData calls measure from the new
        // length.
        lastCheckedLength = len
        val checkContent = if (isEnd) receiveMessage.content!! else
            receiveMessage.content!!.substring(last) // 只审查增加的部分文字
        // The check runs in the view model scope, so its onResult may arrive after more chunks
        // have been appended.
        vm.viewModelScope.launch {
            val rest = BlackListManager.check(checkContent, isEnd, false)
            if (!rest.isSuccess) { // 检测不通过
                onResult(req, false)
            } else if (isEnd) {
                onResult(req, true)
            }
        }
    }

}
