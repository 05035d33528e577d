/*
 * Two-button confirmation dialog, configured through its properties and setPositive or setNegative
 * before it is shown. initView copies these settings into the binding when the view is created.
 * Each button runs its callback and then dismisses the dialog, unless it was set with dismiss
 * false.
 */
package com.brivaza.base.ui.dialogs

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivaza.base.databinding.BaseDialogConfirmBinding
import com.brivaza.base.ui.base.BaseDialog

/**
 * Confirm dialog: [title] (hidden when null), [message], a negative (left) and a positive (right)
 * button; a button that is not set is hidden.
 */
class ConfirmDialog : BaseDialog<BaseDialogConfirmBinding>() {

    /**
     * Values must be set before the view is created; later changes are not shown.
     */
    var title: String? = null
    var message: CharSequence? = null
    private var positive: Action? = null
    private var negative: Action? = null

    fun setPositive(text: String, dismiss: Boolean = true, onClick: (() -> Unit)? = null) {
        positive = Action(text, dismiss, onClick)
    }

    fun setNegative(text: String, dismiss: Boolean = true, onClick: (() -> Unit)? = null) {
        negative = Action(text, dismiss, onClick)
    }

    override fun initView(view: View) {
        binding.dialogTitle.text = title
        binding.dialogTitle.isVisible = title != null
        binding.message.text = message
        bindButton(binding.leftButton, negative)
        bindButton(binding.rightButton, positive)
    }

    private fun bindButton(button: TextView, action: Action?) {
        button.isVisible = action != null
        // A hidden button gets no text and no listener.
        action ?: return
        button.text = action.text
        // The callback runs before dismissal, so the dialog is still attached while it runs.
        button.setOnClickListener {
            action.onClick?.invoke()
            if (action.dismiss) dismissDialog()
        }
    }

    private class Action(val text: String, val dismiss: Boolean, val onClick: (() -> Unit)?)
}
