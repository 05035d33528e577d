/*
 * A chat screen's ViewModel that keeps one assistant's conversation in an in-memory list and
 * publishes it through LiveData. loadAssistant picks an assistant and calls start, which clears
 * the state and then launches a coroutine. That coroutine loads stored history, replays the guide
 * exchange, adds the function bar and applies the role config. sendMessage first offers each user
 * message to the MessageDealer chain; when no dealer answers, it builds a network request, and the
 * inherited callbacks afterSendMessage, receiveSuccess and sendError store, cache or report the
 * outcome. The list is changed in place, and observers only see a change once refreshList re-posts
 * listState.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.App
import com.brivaza.chatai.model.AIType
import com.brivaza.chatai.model.AiModel
import com.brivaza.chatai.model.AiRecordType
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.module.AiModuleFactory
import com.brivaza.chatai.module.ChatDealer
import com.brivaza.chatai.module.ConfigSource
import com.brivaza.chatai.module.InputDealer
import com.brivaza.chatai.module.MessageDealer
import com.brivaza.chatai.module.ToolDealer
import com.brivaza.chatai.module.UmengEvent
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.RequestFactory
import com.brivaza.chatai.repo.net.model.SendMessageResp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList

class ChatVm : MessageVm(), ConfigSource<RoleConfig, RoleConfig> {
    // 管理会话
    @get:JvmName("currentAssistant")
    var assistant: AssistantTextModel? = null
        private set

    // AI消息
    val messages = LinkedList<ChatMessage<*>>()
    val messageDealer = MessageDealer()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val toast: LiveData<ToastMessage> = MutableLiveData()
    val listState: MutableLiveData<ListState> = MutableLiveData(ListState(messages, true))

    val messageUpdate = MutableLiveData<ChatMessage<*>>()
    val assistantLive = MutableLiveData<AssistantTextModel>()

    /**
     * Passed to RequestFactory.buildRequest and reset by every restartSession call.
     */
    private var lastActiveTime = System.currentTimeMillis()

    /**
     * Compared by identity (===) in startRole, so only this exact instance counts as the untouched
     * default.
     */
    val defaultConfig = RoleConfig(null, 0, AiRecordType.ALL)
    var roleConfig: RoleConfig = defaultConfig

    /**
     * Dealers are appended in this order, which fixes the order they hold in the list.
     */
    init {
        messageDealer.dealers.add(InputDealer())
        messageDealer.dealers.add(ToolDealer())
        messageDealer.dealers.add(ChatDealer(this, 1))
        messageDealer.dealers.add(ChatDealer(this))
        messageDealer.dealers.add(ChatDealer(this, 0))
    }

    private suspend fun loadHistory() {
        val assistant = this.assistant ?: return
        // Long.MAX_VALUE is used as the time cursor, so the newest stored page is loaded.
        val cacheMessages = ChatDbRepo.instance.loadMessage(assistant.id, Long.MAX_VALUE)
        messages.addAll(cacheMessages)
        if (cacheMessages.isNotEmpty()) {
            val tipMessage = ChatMessage<String>(
                4,
                "以上是历史消息",
                1,
                "ID_HISTORY_TIPS"
            )
            tipMessage.interactive = false
            addMessage(tipMessage)
        }
        refreshList()
    }

    /**
     * Runs synchronously up to the launch: the list, the answer cache and the modules are emptied,
     * and the new assistant becomes the only module. History, the guide, the function bar and the
     * role follow in that order inside the coroutine.
     */
    fun start(functional: AssistantTextModel) {
        assistant = functional
        assistantLive.value = functional
        messages.clear()
        refreshList()
        messageDealer.cache.clear()
        messageDealer.modules.clear()
        if (!messageDealer.modules.contains(functional)) {
            messageDealer.modules.add(functional)
        }
        viewModelScope.launch {
            loadHistory()
            val guideMessage = functional.guideMessage
            if (guideMessage != null && guideMessage.valid()) {
                sendLocalMessage(guideMessage.q, guideMessage.a)
            }
            val function = functional.getFunction()
            // The bar is shown for any assistant whose id is not "AI_ASSISTANT", and for that one
            // only when the config enables it. In both cases it needs a non-empty function.
            if ((App.config().showFunctionBar() || functional.id != "AI_ASSISTANT")
                && !function.isNullOrEmpty()
            ) {
                val functionMessage = ChatMessage(
                    3,
                    function,
                    1,
                    "ID_FUNCTION_BAR"
                )
                addMessage(functionMessage)
            }
            startRole(functional.aiConfig)
            // A null tip only resets lastActiveTime and adds no message.
            restartSession(null)
        }
    }

    /**
     * lastActiveTime is reset even when no tip is shown. With a positive delay the tip is added
     * later, from a coroutine.
     */
    fun restartSession(tips: String? = "已经为您开启新的会话", tipsDelay: Long = 0) {
        lastActiveTime = System.currentTimeMillis()
        if (tips.isNullOrEmpty()) {
            return
        }
        val tipMessage = ChatMessage<String>(
            4,
            tips,
            1,
            "ID_HISTORY_TIPS"
        )
        tipMessage.interactive = false
        if (tipsDelay <= 0) {
            addMessage(tipMessage)
        } else {
            viewModelScope.launch {
                delay(tipsDelay)
                addMessage(tipMessage)
            }
        }
    }

    fun sendMessage(content: String) {
        // This runs before the coroutine, so a receive message still at state 0 is dropped before
        // the new user message is added.
        removePendingMessage()
        viewModelScope.launch {
            if (assistant == null) {
                // Waits for the assistant to start, which clears the list, before adding the message.
                loadAssistant(null).join()
            }
            val userMsg = ChatMessage<String>(2, content, 0)
            userMsg.stamp()
            addMessage(userMsg)
            // A non-null result is a local answer. The user message and the answer are marked
            // state 1, and the answer is marked one second after it is shown, without any request.
            val receiveMessage = messageDealer.deal(userMsg)
            if (receiveMessage != null) {
                userMsg.state = 1
                receiveMessage.stamp()
                addMessage(receiveMessage)
                refreshList()
                delay(1_000L)
                receiveMessage.state = 1
                notifyUpdate(receiveMessage)
                return@launch
            }
            // By now messages already includes userMsg.
            val reqBody = RequestFactory.buildRequest(content, roleConfig, messages, lastActiveTime)
            if (!reqBody.isSuccess) {
                userMsg.fail(reqBody.msg)
                notifyUpdate(userMsg)
                return@launch
            }
            // The reply references userMsg, and receiveSuccess uses that link as the answer-cache
            // key.
            val receiveMsg = ChatMessage<String>(1, null, 0, null, userMsg)
            sendMessageRequest(reqBody.value!!, userMsg, receiveMsg)
        }
    }

    /**
     * A toast is skipped only when it matches the current one according to sameAs.
     */
    fun showToast(message: ToastMessage) {
        val current = toast.value
        if (current != null && message.sameAs(current)) {
            return
        }
        (toast as MutableLiveData).value = message
    }


    fun startRole(config: RoleConfig?, delay: Long = 0) {
        // Example: if roleConfig is the default (role null, count 0) and config is null, sameRole
        // is true but 0 == null is false, so it goes on and roleConfig becomes RoleConfig.NONE.
        val sameRole = roleConfig.role == config?.role
        val countNoChange = roleConfig.contextCount == config?.contextCount
        // Read before roleConfig is reassigned. Leaving the default config therefore gives an
        // empty tip, and restartSession then only resets the timestamp.
        val isDefaultConfig = roleConfig === defaultConfig
        if (sameRole && config != null && countNoChange) {
            return
        }
        roleConfig = config ?: RoleConfig.NONE
        messageDealer.cache.clear()
        messageDealer.modules.clear()
        assistant?.let {
            if (!messageDealer.modules.contains(it)) {
                messageDealer.modules.add(it)
            }
        }

        val tips = if (isDefaultConfig)
            ""
        else
            "角色设定已切换, 已经为您开启新的会话"

        if (delay <= 0) {
            restartSession(tips)
        } else {
            viewModelScope.launch {
                if (delay > 0) {
                    delay(delay)
                }
                restartSession(tips)
            }
        }
    }

    override fun getAssistant(): AiModel<RoleConfig, RoleConfig>? {
        return assistant
    }

    /**
     * The user message is stored here; the reply is stored later, in receiveSuccess.
     */
    override fun afterSendMessage(
        msg: ChatMessage<String>,
        receiveMessage: ChatMessage<String>,
        resp: SendMessageResp?
    ) {
        super.afterSendMessage(msg, receiveMessage, resp)
        addMessage(receiveMessage)
        assistant?.run {
            viewModelScope.launch {
                ChatDbRepo.instance.saveMessage(id, msg)
            }
        }

    }


    override fun removePendingMessage() {
        super.removePendingMessage()
        // Only the first receive message still at state 0 is removed.
        val removable = messages.firstOrNull { it.isReceive() && it.state == 0 }
        if (removable != null) {
            messages.remove(removable)
        }
        refreshList()
    }

    /**
     * Posts a single changed message, for item updates, instead of re-posting the whole list.
     */
    override fun notifyUpdate(msg: ChatMessage<*>) {
        messageUpdate.value = msg
    }

    override fun receiveSuccess(receiveMessage: ChatMessage<String>) {
        super.receiveSuccess(receiveMessage)
        // The answer is cached under the content of the message it replies to, set when
        // sendMessage creates it. Both texts must be non-empty.
        if (App.config().isAnswerCacheOn()) {
            val content = receiveMessage.ref?.content as? String
            val botContent = receiveMessage.content
            if (!content.isNullOrEmpty() && !botContent.isNullOrEmpty()) {
                messageDealer.cache.put(content, botContent)
            }
        }
        // 保存db
        assistant?.run {
            viewModelScope.launch {
                ChatDbRepo.instance.saveMessage(id, receiveMessage)
                var netRepo = NetRepo.instance
                // If no shared NetRepo exists, one is created with true and stored as the instance
                // before the sync call.
                if (netRepo == null) {
                    netRepo = NetRepo(true)
                    NetRepo.instance = netRepo
                }
                netRepo.syncMessage(receiveMessage)
            }
        }
    }

    override fun sendError(
        sendMsg: ChatMessage<String>,
        receiveMessage: ChatMessage<String>,
        error: String
    ) {
        super.sendError(sendMsg, receiveMessage, error)
        // Every send error is also shown as a level-2 toast.
        showToast(ToastMessage(2, error))
    }

    /** The buy-VIP row (type 5) under the refused message. */
    override fun outOfUses(msg: String) = addMessage(ChatMessage<String>(5, msg, 1))

    /**
     * When a receive message is added, isLast is cleared on every entry, including the new one,
     * and then set only on the new one. Other additions leave the flags as they are.
     */
    fun addMessage(message: ChatMessage<*>) {
        messages.add(message)
        if (message.isReceive()) {
            // 移除其它
            messages.forEach { it.uiState.isLast = false }
            message.uiState.isLast = true
        }
        refreshList()
    }

    /**
     * trySendMessage checks this to refuse sending while a message is at state 3.
     */
    val isReceiving get() = messages.any { it.state == 3 }

    /**
     * The analytics event is sent only when the chosen assistant differs from the current one. The
     * returned job ends once start returns, when the assistant is set and the list cleared; the
     * coroutine that start launches runs separately.
     */
    fun loadAssistant(functional: AssistantTextModel? = null): Job {
        beginLoading()
        return viewModelScope.launch {
            val assistantInner = functional ?: AiModuleFactory.getMainAssistant()
            if (assistant != assistantInner) {
                UmengEvent.USE_MODULE.postMap(
                    mapOf(
                        "name" to assistantInner.title,
                        "type" to AIType.ASSISTANT.display
                    )
                )
            }
            start(assistantInner)
            endLoading(true)
        }
    }

    /**
     * Re-assigns the same ListState object so observers fire; loadMore passes false.
     */
    fun refreshList(auto: Boolean = true) {
        listState.value?.refreshing = auto
        listState.value = listState.value
    }

    /**
     * Checks run in this order: empty text, send rate, then an active receive. Only the first
     * failing check shows a toast.
     */
    fun trySendMessage(message: String): Boolean {
        if (message.isEmpty()) {
            showToast(ToastMessage(1, "内容不能为空"))
            return false
        }
        if (isSendTooFrequent()) {
            showToast(ToastMessage(1, "发送过于频繁"))
            return false
        }
        if (isReceiving) {
            showToast(ToastMessage(1, "请稍后, 正在接收中..."))
            return false
        }
        sendMessage(message)
        return true
    }

    /**
     * A scripted exchange that is neither stored nor sent. The answer appears on the empty
     * placeholder after one second.
     */
    suspend fun sendLocalMessage(content: String, answer: String?) {
        val userMessage = ChatMessage<String>(2, content, 0)
        userMessage.state = 1
        addMessage(userMessage)
        if (answer == null) {
            // 只有问题
            return
        }
        val assistantMessage = ChatMessage<String>(1, null, 0, null, userMessage)
        addMessage(assistantMessage)
        delay(1_000L)
        assistantMessage.content = answer
        assistantMessage.state = 1
        refreshList()
    }

    fun clickFunctionBar(function: AssistantFunctionMessage<RoleConfig>) {
        viewModelScope.launch {
            val assistantName = assistant?.title
            UmengEvent.ASSISTANT_CLICK_FUNCTION.postMap(
                mapOf(
                    "name" to (assistantName ?: "unknown"),
                    "function" to function.q
                )
            )
            // startRole runs before sendMessage, so the request is built with the function's
            // config, or with the assistant's own config when the function has none.
            val config = function.config ?: assistant?.aiConfig
            startRole(config)
            sendMessage(function.q)
        }
    }

    fun deleteMsg(data: ChatMessage<*>) {
        viewModelScope.launch {
            messages.remove(data)
            // Also removes the message that data refers to, and both rows are deleted from the
            // database.
            messages.removeAll { it.id == data.refId }
            ChatDbRepo.instance.messageDao().delete(data.id)
            val refId = data.refId
            if (refId == null) {
                refreshList()
                return@launch
            }
            ChatDbRepo.instance.messageDao().delete(refId)
            refreshList()
        }
    }

    fun clearHistory(model: AssistantTextModel) {
        viewModelScope.launch {
            messages.clear()
            ChatDbRepo.instance.messageDao().deleteByModuleId(model.id)
            refreshList()
            // Restarting on the emptied history adds the guide exchange and the function bar
            // again.
            start(model)
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            loading.value = true
            val assistant = assistant
            // The oldest stamped time is the paging cursor. Entries whose time is 0 are left out
            // of it; with none (or no assistant) there is nothing older to load.
            val oldestTime = messages.filter { it.time != 0L }.minOfOrNull { it.time }
            if (assistant == null || oldestTime == null) {
                loading.value = false
                return@launch
            }
            // Loads up to 40 older messages and puts them at the front of the list without the
            // refreshing flag.
            val loadMessage = ChatDbRepo.instance.loadMessage(assistant.id, oldestTime, 40)
            messages.addAll(0, loadMessage)
            refreshList(false)
            loading.value = false
        }
    }
}
