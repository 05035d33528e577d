/*
 * Drives a single writing-assistant reply through a LiveData holding one ChatMessage, and toggles
 * whether a writer appears in the user's home list. A reply is published as soon as it starts,
 * then re-published after its fields change, so observers redraw it in place. sendMessage builds a
 * request with RequestFactory and passes it to the inherited sendMessageRequest, while
 * getLocalResp fills a reply after a fixed delay. switchWriter changes the stored writer list and
 * then calls checkStatus to refresh writerInList.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.App
import com.brivaza.chatai.model.AiRecordType
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.module.AiModuleFactory
import com.brivaza.chatai.repo.net.RequestFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WriterVm : MessageVm() {

    val messages = MutableLiveData<ChatMessage<String>>()

    override fun notifyUpdate(msg: ChatMessage<*>) {
        // Reassigning the same object makes observers fire again after its fields were mutated;
        // nothing happens while no message is set.
        messages.value?.let { messages.value = it }
    }

    override fun sendError(
        sendMsg: ChatMessage<String>,
        receiveMessage: ChatMessage<String>,
        error: String
    ) {
        receiveMessage.displayText = error
        // State 2 marks failure, which getCompletedText treats as not completed.
        receiveMessage.state = 2
        super.sendError(sendMsg, receiveMessage, error)
    }

    //在首页是否选中了此功能
    val writerInList: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Runs asynchronously, so writerInList changes only after getMyWriter returns.
     */
    fun checkStatus(writer: WriterModel) {
        viewModelScope.launch {
            val writerList = AiModuleFactory.getMyWriter()
            if (writerList.contains(writer)) {
                writerInList.value = true
            } else {
                writerInList.value = false
            }
        }
    }

    fun getCompletedText(): String? {
        val value = messages.value ?: return null
        // Only state 1 counts as finished, so pending or failed replies yield null.
        if (value.state != 1) return null
        return value.content
    }

    fun switchWriter(writer: WriterModel) {
        viewModelScope.launch {
            val writerList = AiModuleFactory.getMyWriter()
            val contain = writerList.contains(writer)
            // Adding is refused at six entries and removing at one, so the list stays within 1 to
            // 6; for example, removing the only writer shows the toast and leaves the list
            // unchanged.
            if (!contain && writerList.size >= 6) {
                App.instance.showToast(
                    "首页最多可添加6创作功能，可去首页调整"
                )
                return@launch
            }
            if (contain && writerList.size <= 1) {
                App.instance.showToast(
                    "首页最少保留一项创作功能，可去首页调整"
                )
                return@launch
            }
            if (!contain) {
                AiModuleFactory.addWriter(writer)
            } else {
                AiModuleFactory.removeWriter(writer)
            }
            checkStatus(writer)
        }
    }

    fun sendMessage(
        role: String,
        sendMsg: ChatMessage<String>,
        receiveMessage: ChatMessage<String>
    ) {
        // Publishing before the request lets the UI show the pending reply at once.
        messages.value = receiveMessage
        viewModelScope.launch {
            val roleConfig = RoleConfig(role, 0, AiRecordType.ALL)
            // sendMsg.content must be non-null or this throws.
            val resp = RequestFactory.buildRequest(sendMsg.content!!, roleConfig, emptyList(), 0L)
            if (!resp.isSuccess) {
                receiveMessage.fail(resp.msg)
                notifyUpdate(receiveMessage)
                return@launch
            }
            sendMessageRequest(resp.value!!, sendMsg, receiveMessage)
        }
    }

    fun getLocalResp(content: String, result: String) {
        viewModelScope.launch {
            // The reply's content stays null until the delay ends, then state 1 makes it
            // completed.
            val sendMessage = ChatMessage(2, content, 0)
            val msg = ChatMessage<String>(1, null, 0, req = sendMessage)
            messages.value = msg
            //todo --- 模拟网络请求 ---
            delay(1500)
            //todo --- 模拟网络请求 ---
            msg.content = result
            msg.state = 1
            messages.value = msg
        }
    }

}
