/*
 * Reports press and release of a touch, with the pointer measured against a chosen view that may
 * differ from the view touched.
 */
package com.brivaza.chatai.ui.widget

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

/**
 * Press and release on a view: [callback] gets `true` on the press and `false` on the release (or
 * cancel), with the pointer relative to [view]'s top left (negative y: above the view).
 */
class PressTouchListener(
    private val callback: (down: Boolean, pointer: PointF) -> Unit,
    private val view: View,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Moves and other actions are consumed without a callback.
        val down = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            else -> return true
        }
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        // Raw screen coordinates minus the view's screen position. For example, a view top at y
        // 1000 and a finger at 950 gives y -50.
        callback(down, PointF(event.rawX - at[0], event.rawY - at[1]))
        return true
    }
}
