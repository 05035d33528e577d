/*
 * Holds the chat screen's UI callbacks as small classes that reach back into ChatActivity: clicks,
 * activity results, pull-to-refresh and permission answers, LiveData observers and the input
 * watcher. Each multi-purpose class switches on an index fixed when ChatActivity wires it up, so
 * one class serves several views or streams. The callbacks only forward to the screen's view
 * models (chatVm, speechVm) and views, so the state lives there.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.adapter.AdapterActionData
import com.brivaza.base.ui.adapter.AdapterDataAction
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.permissionx.guolindev.callback.RequestCallback
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.App
import com.brivaza.chatai.constant.UrlConst
import com.brivaza.chatai.databinding.PopupChatMoreCommandBinding
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.vms.ListState
import com.brivaza.chatai.vms.SpeechState
import com.brivaza.chatai.vms.ToastMessage
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** The chat screen's taps, by [index]: the view each is set on in [ChatActivity.initView]. */
class ChatClickListener(private val chatActivity: ChatActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val vb = chatActivity.vb
        val ctx = chatActivity.requireContext()
        // The index decides the action, and an unknown index does nothing.
        when (index) {
            // 邀请好友
            0 -> WebViewActivity.openUrl(ctx, AppConfig.shareLink(ctx))
            // 删除聊天记录
            1 -> ConfirmDialog().apply {
                message = "确定要清空聊天记录吗？"
                setNegative("算了")
                // Clears only when the screen still has an assistant.
                setPositive("确定") { chatActivity.getAssistant()?.let { chatActivity.chatVm.clearHistory(it) } }
            }.show(chatActivity.childFragmentManager, "clear_history")
            // 设置: the role list, for a result
            2 -> chatActivity.resultLauncher.launch(
                Intent(ctx, RoleSettingListActivity::class.java).putExtra("KEY_CONFIG", chatActivity.chatVm.roleConfig.toJson())
            )
            // the recognised text is sent
            3 -> if (chatActivity.sendText(vb.etSpeechInput.text.toString())) ChatClickListener(chatActivity, 4).onClick(v)
            // the speech panel closes
            4 -> {
                // The pending flag goes off first, then the input is emptied and the panel hidden;
                // index 3 runs this after a successful send.
                chatActivity.speechVm.textPending.value = false
                vb.etSpeechInput.setText("")
                vb.containerRecordView.isVisible = false
            }
            5 -> chatActivity.setKeyboardMode(!chatActivity.keyboardMode)
            6 -> showMore(v)
            // Typed text is cleared only when sendText accepts it, so a refused message stays
            // editable.
            7 -> if (chatActivity.sendText(vb.etText.text.toString())) vb.etText.setText("")
            8 -> chatActivity.onBuyVip()
        }
    }

    private fun showMore(anchor: View) {
        val more = PopupChatMoreCommandBinding.inflate(LayoutInflater.from(anchor.context))
        // The popup is focusable, so a tap outside dismisses it.
        val popup = PopupWindow(more.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Every entry closes the popup before running its action.
        fun item(view: View, action: () -> Unit) = view.setOnClickListener {
            popup.dismiss()
            action()
        }
        val vm = chatActivity.chatVm
        val functions = chatActivity.getFunctions()
        // The functions entry shows only when the assistant has functions.
        more.tvShowFunction.isVisible = !functions.isNullOrEmpty()
        // Set role reuses index 2, which opens the role list for a result.
        item(more.tvSetRole) { ChatClickListener(chatActivity, 2).onClick(anchor) }
        item(more.tvClearRole) { vm.startRole(null) }
        item(more.tvResetSession) { vm.restartSession() }
        // Shows the function list in the chat as a type-3 message.
        item(more.tvShowFunction) { vm.addMessage(ChatMessage(3, functions, 1)) }
        item(more.tvQuestion) { WebViewActivity.openUrl(anchor.context, UrlConst.faq(anchor.context)) }
        popup.showAsDropDown(anchor)
    }
}

/** #0 the role list's result, #1 the pull-down, #2 the microphone permission's answer. */
class ChatActionCallback(private val chatActivity: ChatActivity, index: Int) :
    ActivityResultCallback<ActivityResult>, OnRefreshListener, RequestCallback {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled role list, or one without KEY_CONFIG, leaves the role as it was.
        if (result.resultCode != Activity.RESULT_OK) return
        val json = result.data?.getStringExtra("KEY_CONFIG") ?: return
        // The JSON is the RoleConfig that the role list returned, and it becomes the active role.
        chatActivity.chatVm.startRole(gson.fromJson(json, RoleConfig::class.java))
    }

    /**
     * The pull-down loads older messages, and LoadingObserver ends the indicator.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) = chatActivity.chatVm.loadMore()

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // A denial only shows a toast.
        if (!allGranted) chatActivity.requireContext().showToast("需要录音权限才能语音输入")
    }
}

/** The screen's observers, by [index] (see [ChatActivity.initView]). */
class ChatObserver(private val chatActivity: ChatActivity, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val vb = chatActivity.vb
        // Each index watches a different LiveData, and several ignore value and read state
        // directly.
        when (index) {
            0 -> vb.tvName.text = chatActivity.getAssistant()?.title
            // The value is ignored; the tip follows UserManager's current VIP state.
            1 -> vb.layoutTip.root.isVisible = !UserManager.isVip()
            // this assistant's history was deleted elsewhere: start again
            2 -> chatActivity.getAssistant()?.takeIf { it.id == value }?.let { chatActivity.chatVm.start(it) }
            4 -> vb.etSpeechInput.setText(value as String?)
            // RECORDING opens the panel and hides the end buttons; IDLE keeps the panel open only
            // while text is pending; RECOGNIZING leaves it as it is and shows the spinner.
            5 -> {
                val recording = value == SpeechState.RECORDING
                if (recording) {
                    vb.containerRecordView.isVisible = true
                    vb.groupSpeechEnd.isVisible = false
                } else if (value == SpeechState.IDLE) {
                    vb.containerRecordView.isVisible = chatActivity.speechVm.textPending.value == true
                }
                vb.recordView.isVisible = recording
                vb.tvUpRelease.isVisible = recording
                vb.tvSpeechUpCancel.isVisible = recording
                vb.pbSpeechLoading.isVisible = value == SpeechState.RECOGNIZING
            }
            // a recognised text waits in the panel
            6 -> vb.groupSpeechEnd.isVisible = value == true
            7 -> chatActivity.requireContext().showToast(value as String?)
        }
    }
}

/** #0 the list's state: submitted (scrolled to the end unless older messages came in); #1 one message redrawn. */
class ChatAdapterObserver(
    private val adapter: ListAdapter<ChatMessage<*>>,
    private val chatActivity: ChatActivity,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Index 1 redraws one message in place without resubmitting the list.
        if (index == 1) return adapter.dispatch(AdapterActionData(AdapterDataAction.UPDATE, value as ChatMessage<*>))
        val state = value as ListState
        adapter.submitList(state.list)
        // The itemCount guard keeps an empty list from scrolling to position -1.
        if (state.refreshing && adapter.itemCount > 0) chatActivity.vb.rvGroup.scrollToPosition(adapter.itemCount - 1)
    }
}

object ChatEventObserver : Observer<ToastMessage> {
    /**
     * The toast uses the application context, so it still shows after the screen is gone.
     */
    override fun onChanged(value: ToastMessage) = App.instance.showToast(value.text)
}

/** The pull-down's indicator stops when loading ends. */
class LoadingObserver(private val chatActivity: ChatActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only the false value acts, so starting a load changes nothing here.
        if (!value) chatActivity.vb.refreshLayout.finishRefresh()
    }
}

/** The counter n/1500; send shows while there is text. */
class InputWatcher(chatActivity: ChatActivity) : AfterTextWatcher({
    /**
     * For example, 12 characters show 12/1500 and turn the send buttons on, and emptying the input
     * hides them.
     */
    chatActivity.vb.tvInputLen.text = "${it.length}/1500"
    chatActivity.setSendButtons(it.isNotEmpty())
})
