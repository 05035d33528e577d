/*
 * Wraps an action so the owner's user-read checkbox is marked selected before the action runs.
 */
package com.brivaza.chatai.ui.dialogs

class RetainCallBeforeAgree(
    private val owner: RetainDialog,
    private val function: () -> Unit
) : () -> Unit {

    override fun invoke() {
        owner.binding.imgUserRead.isSelected = true
        function()
    }
}
