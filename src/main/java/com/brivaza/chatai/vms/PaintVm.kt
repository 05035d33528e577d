/*
 * Keeps the painter chat in one LinkedList that every change re-posts to messagesLiveData, with
 * single-message redraws on updateLiveData. start loads the history and appends the function bar.
 * sendMessage answers locally or calls paint, which adds a waiting image reply, asks NetRepo, and
 * then fills or removes that reply. Finished pairs are saved under the model id. The busy flag and
 * tips reach the screen through LiveData.
 */
package com.brivaza.chatai.vms

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.model.AIType
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.module.UmengEvent
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.repo.net.NetRepo
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * The paint chat: a prompt (type 2) gets an image reply (type 6: content the image URL, thumb its
 * thumbnail) from the server's paint route; history is kept under the painter's id.
 */
class PaintVm : MessageVm() {
    var currentModel: AssistantPaintModel? = null
        private set
    val messages = LinkedList<ChatMessage<*>>()
    val messagesLiveData = MutableLiveData<List<ChatMessage<*>>>()
    val updateLiveData = MutableLiveData<ChatMessage<*>>()
    val tipLiveData = MutableLiveData<ToastMessage>()

    /** True while an image is being painted. */
    val stateLiveData = MutableLiveData(false)

    fun start(model: AssistantPaintModel) {
        // The use event fires only when the model changes, so clearHistory's restart with the same
        // model does not count again.
        if (currentModel != model) {
            UmengEvent.USE_MODULE.postMap(mapOf("name" to model.title, "type" to AIType.PAINT.display))
        }
        currentModel = model
        // Cleared at once, before the coroutine adds the history.
        messages.clear()
        viewModelScope.launch {
            messages.addAll(ChatDbRepo.loadMessage(model.id, Long.MAX_VALUE))
            val function = model.getFunction()
            // The function bar goes last, after the history, and only when the painter has
            // functions.
            if (function.isNotEmpty()) messages.add(ChatMessage(3, function, 1, "ID_FUNCTION_BAR"))
            refresh()
        }
    }

    /**
     * Paints [text]; a function-bar question ([fromFunction]) the painter answers itself is answered
     * locally, and a text answer is returned (the screen has it painted, [receivePaint]).
     */
    fun sendMessage(text: String, fromFunction: Boolean): ChatMessage<String>? {
        val model = currentModel ?: return null
        val req = ChatMessage<String>(2, text, 1).apply { stamp() }
        messages.add(req)
        val local = if (fromFunction) model.deal(req) else null
        if (local != null) {
            local.state = 1
            local.stamp()
            messages.add(local)
            refresh()
            save(req, local)
            // Only a text answer (type 1) is returned for painting; any other local answer gives
            // null.
            @Suppress("UNCHECKED_CAST")
            return (local as ChatMessage<String>).takeIf { it.type == 1 }
        }
        // Local answers do not count as sends; only a paint stamps the send time.
        lastSendTime = System.currentTimeMillis()
        paint(text, ChatMessage(6, null, 0, req = req))
        return null
    }

    /** Paints a text reply's [prompt] as an image reply to it. */
    fun receivePaint(prompt: String?, msg: ChatMessage<*>) {
        if (!prompt.isNullOrBlank()) paint(prompt, ChatMessage(6, null, 0, req = msg))
    }

    private fun paint(prompt: String, reply: ChatMessage<String>) {
        val model = currentModel ?: return
        messages.add(reply)
        refresh()
        stateLiveData.value = true
        viewModelScope.launch {
            val rest = NetRepo.get().paint(prompt, model.id, model.aiConfig)
            if (rest.isSuccess) {
                val image = rest.value!!
                reply.content = image.url
                reply.thumb = image.thumb
                reply.state = 1
                reply.stamp()
                // A reply is saved only together with its ref, as a pair.
                reply.ref?.let { save(it, reply) }
                notifyUpdate(reply)
            } else {
                // as in chat: the prompt shows the error and can be resent
                messages.remove(reply)
                reply.ref?.fail(rest.msg)
                refresh()
                postTip(ToastMessage(2, rest.msg))
            }
            // Cleared after either branch, so hasPendingTask turns false once the paint ends.
            stateLiveData.value = false
        }
    }

    private fun save(vararg msgs: ChatMessage<*>) {
        val id = currentModel?.id ?: return
        viewModelScope.launch {
            // Saved one after another in a single coroutine, so save(req, local) writes the prompt
            // before the answer.
            @Suppress("UNCHECKED_CAST")
            msgs.forEach { ChatDbRepo.saveMessage(id, it as ChatMessage<String>) }
        }
    }

    fun hasPendingTask() = stateLiveData.value == true

    /** Shows the tips on [activity]. */
    fun attach(activity: ComponentActivity) = tipLiveData.observe(activity) { activity.showToast(it.text) }

    /**
     * LiveData keeps the last tip and gives it to an observer attached later, such as a recreated
     * activity.
     */
    fun postTip(tip: ToastMessage) {
        tipLiveData.value = tip
    }

    override fun notifyUpdate(msg: ChatMessage<*>) {
        updateLiveData.value = msg
    }

    /** Removes [msg] and the prompt it answers, here and in the history. */
    fun deleteMsg(msg: ChatMessage<*>) {
        messages.remove(msg)
        // The prompt is found through the reply's refId; without a refId, only msg is deleted from
        // the database.
        messages.removeAll { it.id == msg.refId }
        refresh()
        viewModelScope.launch {
            ChatDbRepo.messageDao().delete(msg.id)
            msg.refId?.let { ChatDbRepo.messageDao().delete(it) }
        }
    }

    fun clearHistory() {
        val model = currentModel ?: return
        viewModelScope.launch {
            // The rows are deleted before start reloads, in one coroutine, so the reload reads the
            // emptied history.
            ChatDbRepo.messageDao().deleteByModuleId(model.id)
            start(model)
        }
    }

    private fun refresh() {
        // Posts the live list itself, not a copy; setValue notifies observers even when it is the
        // same instance.
        messagesLiveData.value = messages
    }
}
