/*
 * Dismisses the given dialog through dismissDialog when its view is clicked; the login dialog uses
 * it for its close icon.
 */
package com.brivaza.chatai.ui.dialogs

import android.view.View
import com.brivaza.base.ui.base.BaseDialog

/** Closes [dialog]. */
class CloseClickListener(private val dialog: BaseDialog<*>) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismissDialog()
}
