/*
 * Shows a title's invite button and, when asked, pulses it with a scale animator that follows the
 * given lifecycle.
 */
package com.brivaza.chatai.ui.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** The invite button of a screen's title (callers show it only while invites are on). */
object AssistantInviteHelper {
    /** Shows [view]; with [pulse] it pulses while [lifecycle] is started. */
    fun bind(lifecycle: Lifecycle, view: ImageView, pulse: Boolean) {
        view.isVisible = true
        if (!pulse) return
        val scale = 1.15f
        // Scales up to 1.15 and back in 600 ms each way, so one pulse takes 1.2 s, repeating
        // without end.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scale)
        ).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        // A new observer receives the lifecycle's earlier events, so binding an already started
        // screen starts the pulse at once. cancel on stop leaves the scale where it was. Each call
        // adds a new animator and observer.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> animator.start()
                Lifecycle.Event.ON_STOP -> animator.cancel()
                else -> {}
            }
        })
    }
}
