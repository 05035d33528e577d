package com.brivaza.chatai.ui.activity

/**
 * Does nothing unless the view model has a current model.
 */
class ClearHistoryLambda(private val activity: PaintActivity) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel
        val model = vm.currentModel
        if (model != null) {
            vm.clearHistory()
        }
    }
}
