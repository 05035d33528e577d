/*
 * Runs a chat-style screen for one AssistantPaintModel. The model arrives as a JSON string extra
 * under "KEY_FUNCATIONAL"; if it is missing or cannot be decoded, the screen shows a toast and
 * closes. Otherwise the model goes to PaintVm.start before any view wiring. View-model lists reach
 * the RecyclerView's single ListAdapter through PaintListObserver. Clicks, typing and layout
 * events go to small listener classes, each given an integer tag. As a ChatController, the screen
 * handles function clicks, text results, favorite, delete, resend, login and VIP callbacks, mostly
 * by calling into viewModel.
 */
package com.brivaza.chatai.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivaza.base.ui.adapter.AdapterActionData
import com.brivaza.base.ui.adapter.AdapterDataAction
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.base.utils.StatusBarUtils
import com.brivaza.base.utils.TtsHelper
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.databinding.ActivityPaintBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.module.UmengEvent
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.adapter.PaintAdapterBinder
import com.brivaza.chatai.ui.dialogs.LoginSelectDialog
import com.brivaza.chatai.ui.ibrige.ChatController
import com.brivaza.chatai.ui.widget.AssistantInviteHelper
import com.brivaza.chatai.vms.PaintVm
import com.brivaza.chatai.vms.ToastMessage

import kotlinx.coroutines.launch

class PaintActivity : VBActivity<ActivityPaintBinding>(), ChatController<Any> {

    companion object {
        /**
         * The model is stored as JSON by PaintIntentInitializer under the same key that initView
         * reads back.
         */
        fun openActivity(ctx: Context, model: AssistantPaintModel) =
            ctx.startActivity(Intent(ctx, PaintActivity::class.java).also(PaintIntentInitializer(model)))
    }

    /**
     * Assigned in initView only after a model decodes, returned by getTts and released in
     * onDestroy.
     */
    lateinit var ttsHelper: TtsHelper
    val viewModel: PaintVm by viewModels()
    private val binding get() = vb

    override fun initView(b: Bundle?) {
        val height = StatusBarUtils.getStatusBarHeight(this)
        // Top padding is the status bar height plus a 5 dp offset, so the title sits below the
        // status bar.
        binding.layoutTitle.setPadding(0, dp2px(5) + height, 0, 0)
        // Both a missing extra and a parse exception end up as null, so both reach the
        // toast-and-finish branch below.
        val model = intent.getStringExtra("KEY_FUNCATIONAL")?.let {
            try {
                gson.fromJson<AssistantPaintModel>(it, AssistantPaintModelToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Returning here leaves ttsHelper and every listener unset; onDestroy guards the former
        // with isInitialized.
        if (model == null) {
            showToast("数据异常")
            finish()
            return
        }

        ActivityHelper(this)

        ttsHelper = TtsHelper(this)
        binding.tvTitle.text = model.title
        // The view model receives the model before any observer below is registered.
        viewModel.start(model)

        // The invite button is bound and clickable only when AppConfig enables invites; otherwise
        // it is removed from layout.
        if (AppConfig.isInviteEnabled(this)) {
            AssistantInviteHelper.bind(lifecycle, binding.ivInviteOther, true)
            binding.ivInviteOther.setOnClickListener(PaintClickListener(this, 0))
        } else {
            binding.ivInviteOther.visibility = View.GONE
        }

        // With no item animator, an UPDATE dispatch such as the one in onFavorite redraws the row
        // without a change animation.
        binding.rvMessages.itemAnimator = null
        binding.rvMessages.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // This one adapter serves both list observers and onFavorite, which casts
        // rvMessages.adapter back to ListAdapter<ChatMessage<*>>.
        val binder = PaintAdapterBinder(this)
        val adapter = ListAdapter(binder)
        binding.rvMessages.adapter = adapter
        binding.ivClear.setOnClickListener(PaintClickListener(this, 1))
        binding.layoutContent.listener = PaintLayoutListener(this)
        viewModel.stateLiveData.observe(this, PaintObserver(this, 0))
        ChatDbRepo.deletedAssistantIds.observe(this, PaintObserver(this, 2))
        // Both list observers share the adapter and differ only by tag: 0 for messagesLiveData, 1
        // for updateLiveData.
        viewModel.messagesLiveData.observe(this, PaintListObserver(adapter, this, 0))
        viewModel.updateLiveData.observe(this, PaintListObserver(adapter, this, 1))
        viewModel.attach(this)
        viewModel.tipLiveData.observe(this, IgnoreObserver.instance)
        // The counter starts at 0 against the 1500-character limit that checkInput enforces.
        binding.tvCount.text = "0/1500"
        binding.etText.addTextChangedListener(PaintTextWatcher(this))
        binding.btnSend.setOnClickListener(PaintClickListener(this, 3))
        binding.includeTip.tvTip.setOnClickListener(PaintClickListener(this, 2))
        UserManager.userInfo.observe(this, PaintObserver(this, 1))
        setSendButtonVisible(false)
    }


    override fun getFunctions(): List<AssistantFunctionGroup<Any>>? = null

    override fun canRefresh(): Boolean = false

    override fun getTts(): TtsHelper {
        return ttsHelper
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unset when initView closed early for want of a model.
        if (::ttsHelper.isInitialized) ttsHelper.release()
    }

    /**
     * Speech is stopped only when the engine reports ready.
     */
    override fun onPause() {
        super.onPause()
        if (ttsHelper.isReady) {
            ttsHelper.engine.stop()
        }
    }

    /**
     * Logs the click with the assistant title, or "unknown" when there is no model, then sends the
     * function's q text without going through checkInput. A non-null reply from sendMessage is
     * passed straight to onTextResult.
     */
    override fun onFunctionClick(message: AssistantFunctionMessage<Any>) {
        val vm = viewModel
        val name = vm.currentModel?.title
        val req = message.q
        UmengEvent.ASSISTANT_CLICK_FUNCTION.postMap(
            mapOf("name" to (name ?: "unknown"), "function" to req)
        )
        vm.sendMessage(message.q, true)?.let(::onTextResult)
    }

    override fun getAssistant(): AssistantPaintModel? {
        return viewModel.currentModel
    }

    override fun onTextResult(receive: ChatMessage<String>) {
        viewModel.receivePaint(receive.content, receive)
    }


    /**
     * Checks run in this order: login, empty, longer than 1500, rate limit. The first failure
     * returns false after its toast or the login dialog. For example, a 1501-character text from a
     * logged-out user opens login, not the length toast.
     */
    fun checkInput(content: String): Boolean {
        if (!UserManager.isLogin()) {
            onLogin()
            return false
        }

        if (content.isEmpty()) {
            showToast("内容不能为空")
            return false
        }

        if (content.length > 1500) {
            showToast("内容不能大于1500")
            return false
        }

        if (viewModel.isSendTooFrequent()) {
            showToast("发送过于频繁")
            return false
        }

        return true
    }

    /**
     * For example, title "Sketch" with from "paint_vip_message" gives
     * "PaintActivity__Sketch__paint_vip_message". Without a model, the title part is
     * "paint_activity".
     */
    fun buildBuyFromKey(from: String): String {
        val title = getAssistant()?.title ?: "paint_activity"
        return "PaintActivity__${title}__$from"
    }

    override fun onFavorite(data: ChatMessage<*>) {
        // Only finished replies (text, type 1, or image, type 6) can be favorited; everything else
        // gets the unsupported toast.
        if (data.isSuccess() && (data.type == 1 || data.type == 6)) {
            val model = getAssistant()
            if (model == null) {
                showToast("暂时无法操作")
                return
            }

            // The save runs on lifecycleScope, so it is cancelled with the activity. On success,
            // the same data object is flagged and re-dispatched as UPDATE so its row refreshes.
            lifecycleScope.launch {
                val save = ChatDbRepo.favoriteMessage(model.title, data)
                val res = if (save) {
                    // 表明收藏的是当前item, 所以需要更新recyclerview条目
                    data.isFavorite = true
                    val action = AdapterActionData(AdapterDataAction.UPDATE, data)
                    @Suppress("UNCHECKED_CAST")
                    (binding.rvMessages.adapter as ListAdapter<ChatMessage<*>>).dispatch(action)
                    "收藏成功"
                } else {
                    "收藏失败"
                }

                this@PaintActivity.showToast(res)
            }
        } else {
            showToast("该消息不支持此操作")
        }
    }

    override fun onDelete(data: ChatMessage<*>) {
        // Deletion happens only from the positive button; the negative button just dismisses the
        // dialog.
        ConfirmDialog().apply {
            message = "确定要删除该消息以及关联的提问消息吗？"
            setNegative(text = "算了", dismiss = true)
            setPositive(text = "确定", dismiss = true) {
                val vm = this@PaintActivity.viewModel
                vm.deleteMsg(data)
            }
        }.show(supportFragmentManager, "delete info")
    }

    /**
     * Only messages with String content can be resent, and only after checkInput passes. While the
     * view model has a pending task, a tip is posted instead. Otherwise the old message is removed
     * from vm.messages and its text is sent again with false as the second argument.
     */
    override fun onResend(data: ChatMessage<*>) {
        val prompts = data.content as? String
        if (prompts == null) {
            showToast("暂不支持")
            return
        }

        if (checkInput(prompts)) {
            val vm = viewModel
            if (vm.hasPendingTask()) {
                vm.postTip(ToastMessage(1, "请稍后, 正在接收中..."))
            } else {
                val content = data.content as? String
                if (content != null) {
                    vm.messages.remove(data)
                    vm.sendMessage(content, false)
                } else {
                    vm.postTip(ToastMessage(1, "不支持该类型消息重发"))
                }
            }
        }
    }

    fun setSendButtonVisible(visible: Boolean) {
        binding.btnSend.visibility = if (visible) View.VISIBLE else View.GONE
    }


    override fun onLogin() {
        LoginSelectDialog().show(supportFragmentManager, "login_dialog")
    }

    /**
     * Logged-out users get the login dialog. Otherwise the purchase screen receives a source key
     * built by buildBuyFromKey.
     */
    override fun onBuyVip() {
        if (!UserManager.isLogin()) {
            onLogin()
            return
        }

        val key = buildBuyFromKey("paint_vip_message")
        BuyVipActivity.start(this, key)
    }
}
