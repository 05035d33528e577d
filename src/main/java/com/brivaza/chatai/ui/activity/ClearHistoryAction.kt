/*
 * Clears the paint view model's history once the clear dialog is confirmed, reading the view model
 * at tap time.
 */
package com.brivaza.chatai.ui.activity

/**
 * Does nothing unless the view model has a current model.
 */
class ClearHistoryAction(private val activity: PaintActivity) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel
        if (vm.currentModel != null) {
            vm.clearHistory()
        }
    }
}
