/*
 * DialogFragment base whose content view is inflated from the binding class in its type argument.
 * Window size, gravity, dim and cancel behaviour come from a DialogConfig. The view is inflated in
 * onCreateView, initView runs from onViewCreated, and the window settings are applied in onStart,
 * when the window exists, each time the dialog starts.
 */
package com.brivaza.base.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Window settings of a [BaseDialog].
 */
class DialogConfig {
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var gravity = Gravity.CENTER
    var cancelable = true
    var canceledOnTouchOutside = true
    var dimAmount = 0.5f
}

/**
 * DialogFragment whose view is the binding named by its type argument, laid out by [dialogConfig].
 */
abstract class BaseDialog<VB : ViewBinding>(val dialogConfig: DialogConfig = DialogConfig()) : DialogFragment() {

    lateinit var binding: VB

    abstract fun initView(view: View)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(this, BaseDialog::class.java, 0, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = dialogConfig.cancelable
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(dialogConfig.canceledOnTouchOutside)
        dialog.window?.run {
            // A transparent background lets the binding's own background and corners show instead
            // of the default frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(dialogConfig.width, dialogConfig.height)
            setGravity(dialogConfig.gravity)
            setDimAmount(dialogConfig.dimAmount)
        }
    }

    /**
     * Allowing state loss lets dismissal work even after the host has saved its state.
     */
    fun dismissDialog() = dismissAllowingStateLoss()
}
