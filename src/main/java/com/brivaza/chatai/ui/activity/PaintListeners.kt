/*
 * Wires the paint screen's views to PaintActivity through small listener and observer classes,
 * each choosing its behaviour by an index fixed at construction. Clicks open the invite link,
 * confirm and clear history, open VIP purchase or send the input. Observers toggle the send button
 * and the VIP tip, restart the current assistant, and push message lists or single updates into
 * the adapter while keeping the last row in view. An index outside the listed ones does nothing.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.adapter.AdapterActionData
import com.brivaza.base.ui.adapter.AdapterDataAction
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.sso.UserManager
import com.brivaza.common.ai.R

/** The paint screen's taps, by [index]: #0 invite, #1 clear history, #2 VIP tip, #3 send. */
class PaintClickListener(private val paintActivity: PaintActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> WebViewActivity.openUrl(paintActivity, AppConfig.shareLink(paintActivity))
            // The positive button runs ClearHistoryAction; the negative button is given no action.
            1 -> ConfirmDialog().apply {
                message = "确定要清空聊天记录吗？"
                setNegative("算了")
                setPositive("确定", onClick = ClearHistoryAction(paintActivity))
            }.show(paintActivity.supportFragmentManager, "clear_history")
            2 -> paintActivity.onBuyVip()
            3 -> {
                // Text is trimmed before checkInput, and the field is cleared only after a send,
                // so rejected input stays for editing.
                val text = paintActivity.vb.etText.text.toString().trim()
                if (paintActivity.checkInput(text)) {
                    paintActivity.viewModel.sendMessage(text, false)
                    paintActivity.vb.etText.setText("")
                }
            }
        }
    }
}

/** #0 painting (send waits), #1 the user (VIP tip), #2 a painter's history deleted elsewhere. */
class PaintObserver(private val paintActivity: PaintActivity, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            // Any value other than true, including false or null, enables send.
            0 -> paintActivity.vb.btnSend.isEnabled = value != true
            // The emitted value is ignored, and VIP state is read again from UserManager on every
            // change.
            1 -> paintActivity.vb.includeTip.root.isVisible = !UserManager.isVip()
            // A restart happens only when the emitted id equals the current assistant's id, so
            // deletions of other painters' histories are ignored.
            2 -> paintActivity.getAssistant()?.takeIf { it.id == value }?.let { paintActivity.viewModel.start(it) }
        }
    }
}

/** #0 the list, submitted and scrolled to its end; #1 one message redrawn. */
class PaintListObserver(
    private val adapter: ListAdapter<ChatMessage<*>>,
    private val paintActivity: PaintActivity,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Index 1 expects a single ChatMessage and any other index the full list; a value of
        // another type throws ClassCastException.
        if (index == 1) return adapter.dispatch(AdapterActionData(AdapterDataAction.UPDATE, value as ChatMessage<*>))
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(value as List<ChatMessage<*>>)
        // An empty list skips the scroll, where itemCount - 1 would be -1.
        if (adapter.itemCount > 0) paintActivity.vb.rvMessages.scrollToPosition(adapter.itemCount - 1)
    }
}

/** The content shrank (the keyboard opened): the last message stays in view. */
class PaintLayoutListener(private val paintActivity: PaintActivity) : (Int, Int) -> Unit {
    override fun invoke(height: Int, oldHeight: Int) {
        val count = paintActivity.vb.rvMessages.adapter?.itemCount ?: 0
        // Only shrinking scrolls: a height of 1200 after 1800 jumps to the last message, while
        // growth or an empty list keeps the position.
        if (height < oldHeight && count > 0) paintActivity.vb.rvMessages.scrollToPosition(count - 1)
    }
}

/** The counter n/1500; send shows while there is text. */
class PaintTextWatcher(paintActivity: PaintActivity) : AfterTextWatcher({
    /**
     * The counter shows the raw length, spaces included, although the click listener trims before
     * sending.
     */
    paintActivity.vb.tvCount.text = "${it.length}/1500"
    paintActivity.setSendButtonVisible(it.isNotEmpty())
})

/** An observer that does nothing. */
class IgnoreObserver private constructor() : Observer<Any?> {
    override fun onChanged(value: Any?) {}

    companion object {
        /**
         * One shared instance is enough because the observer holds no state.
         */
        val instance = IgnoreObserver()
    }
}

/** The title's back button closes [activity]. */
class ActivityHelper(activity: Activity) {
    init {
        // In a layout without R.id.top_back, findViewById gives null and no listener is set.
        activity.findViewById<View>(R.id.top_back)?.setOnClickListener { activity.finish() }
    }
}
