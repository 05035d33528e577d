/*
 * Runs a chat screen as a fragment: it reads an assistant model passed as JSON in its arguments,
 * hands it to ChatVm, and wires the message list, toolbar buttons, text input and hold-to-talk
 * recording to ChatVm and SpeechVm. Listeners, observers and result callbacks are helper classes
 * built with this fragment and an integer index, and each reports back through the public methods
 * here. Typed text goes through canSend, which checks login, length and send rate before ChatVm
 * sends it. A press on the speech button starts the recorder service directly, and a release stops
 * it through SpeechVm. ttsHelper is created in initView and released in onDestroy.
 */
package com.brivaza.chatai.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.ui.adapter.AdapterActionData
import com.brivaza.base.ui.adapter.AdapterDataAction
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.permissionx.guolindev.PermissionMediator
import com.brivaza.base.utils.StatusBarUtils
import com.brivaza.base.utils.TtsHelper
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.hasPermission
import com.brivaza.base.utils.log
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.databinding.ActivityChatBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.adapter.ChatAdapterBinder
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.chatai.ui.dialogs.VipDialog
import com.brivaza.chatai.ui.ibrige.ChatController
import com.brivaza.chatai.ui.widget.AssistantInviteHelper
import com.brivaza.chatai.ui.widget.PressTouchListener
import com.brivaza.chatai.vms.ChatVm
import com.brivaza.chatai.vms.RecordTimer
import com.brivaza.chatai.vms.SpeechState
import com.brivaza.chatai.vms.SpeechVm
import com.brivaza.chatai.vms.ToastMessage
import com.brivaza.common.ai.R
import com.google.gson.reflect.TypeToken
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordService
import com.zlw.main.recorderlib.utils.FileUtils
import com.zlw.main.recorderlib.utils.Logger
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatActivity : BaseFragment<ActivityChatBinding>(), ChatController<RoleConfig> {

    companion object {
        /**
         * Serializes the model to JSON under the same key that initView reads back, then opens
         * FragmentContainerActivity hosting this fragment.
         */
        fun start(context: Context, model: AssistantTextModel) {
            FragmentContainerActivity.start(
                context,
                ChatActivity::class.java,
                Bundle().apply {
                    putString("KEY_FUNCATIONAL", model.toJson())
                },
                false,
            )
        }

    }

    /**
     * A concrete TypeToken subclass carries the full generic type to Gson, so the argument JSON
     * parses back into AssistantTextModel.
     */
    private class AssistantTextTypeToken : TypeToken<AssistantTextModel>()

    val chatVm by viewModels<ChatVm>()
    val speechVm by viewModels<SpeechVm>()
    lateinit var ttsHelper: TtsHelper
    /**
     * Registered as a field initializer because registerForActivityResult has to run before the
     * fragment is created; calling it later in initView would throw.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ChatActionCallback(this, 0)
        )

    //是否是键盘模式
    var keyboardMode = true
        /**
         * Only setKeyboardMode changes this, so the icon, visible input group and flag stay in
         * step.
         */
        private set

    override fun initView() {
        //状态栏
        vb.viewContainer.setPadding(
            0, (StatusBarUtils.getStatusBarHeight(requireContext()) + dp2px(5)), 0, 0
        )
        // A missing argument or malformed JSON becomes null instead of crashing, and loadAssistant
        // is still called with that null.
        val assistant = arguments?.getString("KEY_FUNCATIONAL")
            ?.let {
                try {
                    gson.fromJson<AssistantTextModel>(it, AssistantTextTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        chatVm.loadAssistant(assistant)
        //邀请好友
        if (AppConfig.isInviteEnabled(requireContext())) {
            AssistantInviteHelper.bind(this.viewLifecycleOwner.lifecycle, vb.ivInviteOther, true)
            vb.ivInviteOther.setOnClickListener(ChatClickListener(this, 0))
        } else {
            vb.ivInviteOther.visibility = View.GONE
        }
        //删除聊天记录
        vb.ivClearHistory.setOnClickListener(ChatClickListener(this, 1))
        //设置
        vb.ivSetting.setOnClickListener(ChatClickListener(this, 2))
        ttsHelper = TtsHelper(requireActivity())
        //防止刷新闪动
        vb.rvGroup.itemAnimator = null
        vb.rvGroup.layoutManager = LinearLayoutManager(requireContext())
        val adapter = ListAdapter(ChatAdapterBinder(this))
        vb.rvGroup.adapter = adapter
        vb.refreshLayout.setOnRefreshListener(ChatActionCallback(this, 1))
        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and never touches a stale binding.
        chatVm.assistantLive.observe(viewLifecycleOwner, ChatObserver(this, 0))
        ChatDbRepo.deletedAssistantIds.observe(viewLifecycleOwner, ChatObserver(this, 2))
        chatVm.listState.observe(viewLifecycleOwner, ChatAdapterObserver(adapter, this, 0))
        chatVm.messageUpdate.observe(viewLifecycleOwner, ChatAdapterObserver(adapter, this, 1))
        chatVm.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        chatVm.toast.observe(viewLifecycleOwner, ChatEventObserver)
        speechVm.speechResult.observe(viewLifecycleOwner, ChatObserver(this, 4))
        speechVm.state.observe(viewLifecycleOwner, ChatObserver(this, 5))
        speechVm.textPending.observe(viewLifecycleOwner, ChatObserver(this, 6))
        speechVm.speechEvent.observe(viewLifecycleOwner, ChatObserver(this, 7))

        vb.ivSpeechRight.setOnClickListener(ChatClickListener(this, 3))
        vb.ivSpeechClose.setOnClickListener(ChatClickListener(this, 4))
        vb.ivInputFlag.setOnClickListener(ChatClickListener(this, 5))
        // 按下时开始录音, 松开时结束, 上滑超过100则取消
        vb.tvSpeech.setOnTouchListener(PressTouchListener({ down: Boolean, pointer: PointF ->
            if (down) {
                // Nothing records without the audio permission; without it, the only effect of the
                // press is a permission request.
                if (requireContext().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    val canRecord: Boolean
                    // Gate order: not logged in shows the login dialog, free uses left allow
                    // recording, otherwise the VIP dialog opens with a buy-from key such as
                    // "ChatActivity__Writer__speech" for an assistant titled Writer.
                    if (!UserManager.isLogin()) {
                        LoginSelectDialog().show(childFragmentManager, "login_dialog")
                        canRecord = false
                    } else if (UserManager.hasFreeTimes(false)) {
                        canRecord = true
                    } else {
                        val buyFrom = buildBuyFromKey("speech")
                        VipDialog(requireContext(), null).apply {
                            // Reuses any existing arguments bundle so the dialog keeps what it
                            // already had and gains the title and buy-from source.
                            this.arguments = (this.arguments ?: Bundle()).apply {
                                putString("key_title", "免费次数用完，请购买会员")
                                putString("KEY_BUY_FROM", buyFrom)
                            }
                        }.show(childFragmentManager, "vip_dialog")
                        canRecord = false
                    }
                    if (canRecord) {
                        val speech = speechVm
                        // Cancels any recording still running before this one is marked as
                        // recording, so two sessions never overlap.
                        speech.stopRecord(true)
                        speech.recording = true
                        speech.state.value = SpeechState.RECORDING
                        val recorder = RecordManager.getInstance()
                        // With an uninitialised recorder this only logs, but the state below still
                        // reads RECORDING and the timer still starts.
                        if (recorder.context == null) {
                            Logger.i("lv0", "未进行初始化")
                        } else {
                            Logger.i("lv0", "start...")
                            val context = recorder.context
                            val intent = Intent(context, RecordService::class.java)
                            // Action type 1 and the "path" extra are the values this code hands
                            // RecordService to begin a recording.
                            intent.putExtra("action_type", 1)
                            val recordDir = RecordService.getRecordConfig().recordDir
                            var path: String? = null
                            // If the directory can't be made, path stays null and the intent is
                            // still sent with a null path.
                            if (!FileUtils.createOrExistsDir(recordDir)) {
                                Logger.w("RecordService", "文件夹创建失败：%s", recordDir)
                            } else {
                                // The name is "record_" plus the time in the pattern
                                // yyyyMMdd_HH_mm_ss, and the configured format's extension is
                                // added when building the file path.
                                val fileName = String.format(
                                    Locale.getDefault(), "record_%s",
                                    SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)
                                        .format(Date(System.currentTimeMillis()))
                                )
                                path = File(
                                    recordDir,
                                    String.format("%s%s", fileName, RecordService.getRecordConfig().format.extension)
                                ).absolutePath
                            }
                            intent.putExtra("path", path)
                            // From API 26 a service started from the app must be started as a
                            // foreground service, so the call depends on SDK level.
                            if (Build.VERSION.SDK_INT >= 26) {
                                context.startForegroundService(intent)
                            } else {
                                context.startService(intent)
                            }
                        }
                        // A 15000 ms RecordTimer is tied to speechVm; the previous timer is
                        // cancelled before replacement so only one timer runs at a time.
                        val timer = RecordTimer(15000L, speech)
                        speech.timer?.cancel()
                        speech.timer = timer
                        timer.start()
                    }
                } else {
                    PermissionMediator(this).permissions(Manifest.permission.RECORD_AUDIO)
                        .request(ChatActionCallback(this, 2))
                }
            } else {
                // y is measured relative to the press, so a release at y = -150 cancels while y =
                // -50 stops and keeps the recording.
                val y = pointer.y
                val cancel = y < -100f
                log("pointer, X=${pointer.x}, y=${y}")
                speechVm.stopRecord(cancel)
                if (cancel) {
                    requireContext().showToast("已取消")
                }
            }
        }, vb.tvSpeech))
        // The counter starts at zero against the same 1500-character limit that canSend enforces.
        vb.tvInputLen.text = "0/1500"
        vb.etText.addTextChangedListener(InputWatcher(this))
        vb.btnMore.setOnClickListener(ChatClickListener(this, 6))
        vb.btnSend.setOnClickListener(ChatClickListener(this, 7))
        vb.layoutTip.btnTip.setOnClickListener(ChatClickListener(this, 8))
        UserManager.loginState.observe(viewLifecycleOwner, ChatObserver(this, 1))
        setKeyboardMode(true) //键盘模式
        setSendButtons(false) //输入为空
    }

    override fun onFavorite(result: ChatMessage<*>) {
        // Only finished results of type 1 can be favourited. Every other result gets the "not supported"
        // toast.
        if (result.isSuccess() && result.type == 1) {
            val assistant = getAssistant()
            if (assistant == null) {
                requireContext().showToast("暂时无法操作")
                return
            }
            // lifecycleScope follows the fragment rather than its view; on success the message is
            // flagged and an UPDATE is dispatched so its row redraws with the new state.
            lifecycleScope.launch {
                val success = ChatDbRepo.favoriteMessage(assistant.title, result)
                val msg: String
                if (success) {
                    result.isFavorite = true
                    @Suppress("UNCHECKED_CAST")
                    (vb.rvGroup.adapter as ListAdapter<ChatMessage<*>>)
                        .dispatch(AdapterActionData(AdapterDataAction.UPDATE, result))
                    msg = "收藏成功"
                } else {
                    msg = "收藏失败"
                }
                requireContext().showToast(msg)
            }
            return
        }
        requireContext().showToast("该消息不支持此操作")
    }

    /**
     * A null assistant gives null here, which never equals the id, so refresh is off until an
     * assistant with id "AI_ASSISTANT" is loaded.
     */
    override fun canRefresh(): Boolean {
        return getAssistant()?.id == "AI_ASSISTANT"
    }

    override fun getTts(): TtsHelper {
        return ttsHelper
    }

    override fun onFunctionClick(messageModel: AssistantFunctionMessage<RoleConfig>) {
        chatVm.clickFunctionBar(messageModel)
    }

    override fun getFunctions(): List<AssistantFunctionGroup<RoleConfig>>? {
        return getAssistant()?.getFunction()
    }

    /**
     * Only String content can be resent, and it passes the same checks as new input.
     */
    override fun onResend(result: ChatMessage<*>) {
        val value = result.content as? String
        if (value == null) {
            requireContext().showToast("暂不支持")
            return
        }
        if (canSend(value)) {
            // While a reply is still arriving, nothing is removed or sent and only a toast is
            // shown.
            if (chatVm.isReceiving) {
                chatVm.showToast(ToastMessage(1, "请稍后, 正在接收中..."))
            } else {
                val text = result.content as? String
                if (text == null) {
                    chatVm.showToast(ToastMessage(1, "不支持该类型消息重发"))
                    return
                }
                // The old message is removed before sending so the resent text replaces it instead
                // of appearing twice.
                chatVm.messages.remove(result)
                chatVm.sendMessage(text)
            }
        }
    }

    override fun onLogin() {
        LoginSelectDialog().show(childFragmentManager, "login_dialog")
    }

    /**
     * Buying needs an account, so a logged-out user sees the login dialog first.
     */
    override fun onBuyVip() {
        if (!UserManager.isLogin()) {
            LoginSelectDialog().show(childFragmentManager, "login_dialog")
        } else {
            BuyVipActivity.start(
                requireActivity(),
                buildBuyFromKey("vip_message")
            )
        }
    }

    override fun onDelete(result: ChatMessage<*>) {
        // Deletion happens only on the positive button; both buttons dismiss the dialog.
        ConfirmDialog().apply {
            this.message = "确定要删除该消息以及关联的提问消息吗？"
            this.setNegative("算了", dismiss = true)
            this.setPositive("确定", dismiss = true) {
                chatVm.deleteMsg(result)
            }
        }.show(childFragmentManager, "delete info")
    }

    /**
     * Checks run in a fixed order: login, empty, length, then send rate. The first failure shows
     * its own message and returns false. Exactly 1500 characters passes and 1501 fails.
     */
    fun canSend(content: String): Boolean {
        if (!UserManager.isLogin()) {//未登录
            LoginSelectDialog().show(childFragmentManager, "login_dialog")
            return false
        }
        if (content.isEmpty()) {
            requireContext().showToast("内容不能为空")
            return false
        }
        if (content.length > 1500) {
            requireContext().showToast("内容不能大于1500")//超出输入最大长度
            return false
        }
        if (chatVm.isSendTooFrequent()) {
            requireContext().showToast("发送过于频繁")
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unset when the fragment goes before its view was made.
        if (::ttsHelper.isInitialized) ttsHelper.release()
    }

    override fun onPause() {
        // Stops speech before the screen leaves the foreground so audio doesn't keep playing
        // behind another screen.
        if (ttsHelper.isPlaying) {
            ttsHelper.engine.stop()
        }
        super.onPause()
    }

    /**
     * Falls back to "chat_activity" with no assistant, giving for example
     * "ChatActivity__chat_activity__vip_message".
     */
    fun buildBuyFromKey(key: String): String {
        val name = getAssistant()?.title ?: "chat_activity"
        return "ChatActivity__${name}__$key"
    }

    override fun getAssistant(): AssistantTextModel? {
        return chatVm.assistant
    }

    /**
     * The icon shows the mode the user can switch to: the speech icon in keyboard mode and the
     * keyboard icon in voice mode. Switching always resets the buttons to show More instead of
     * Send.
     */
    fun setKeyboardMode(keyboard: Boolean) {
        keyboardMode = keyboard
        if (keyboard) {
            vb.ivInputFlag.setImageResource(R.drawable.ic_speech)
        } else {
            vb.ivInputFlag.setImageResource(R.drawable.ic_keyboard)
        }
        setSendButtons(false)
        vb.groupKeyboardInput.visibility = if (keyboard) View.VISIBLE else View.GONE
        vb.tvSpeech.visibility = if (keyboard) View.GONE else View.VISIBLE

    }

    /**
     * Send and More share one place, so exactly one of them is visible.
     */
    fun setSendButtons(send: Boolean) {
        vb.btnSend.visibility = if (send) View.VISIBLE else View.GONE
        vb.btnMore.visibility = if (send) View.GONE else View.VISIBLE
    }

    /**
     * Input is trimmed before checking, so whitespace-only text is rejected as empty. The result
     * is trySendMessage's answer, or false when a check fails.
     */
    fun sendText(input: String): Boolean {
        val text = input.trim()
        return if (canSend(text)) {
            chatVm.trySendMessage(text)
        } else {
            false
        }
    }
}
