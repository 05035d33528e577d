/*
 * Reports each height change of a LinearLayout to a callback.
 */
package com.brivaza.chatai.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical layout that tells [listener] its new and old height when it is resized. */
class ResizeLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var listener: ((Int, Int) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Called with the new height, then the old; on the first layout the old height is 0.
        listener?.invoke(h, oldh)
    }
}
