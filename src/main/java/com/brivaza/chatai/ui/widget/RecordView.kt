/*
 * Draws a red dot whose radius swings with the clock and requests a new frame after every draw
 * while the view is shown.
 */
package com.brivaza.chatai.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * The press-to-talk recording mark shown in the chat's record overlay (ActivityChatBinding.recordView):
 * a red dot that pulses while it is shown.
 */
class RecordView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE5, 0x39, 0x35) }

    override fun onDraw(canvas: Canvas) {
        val phase = SystemClock.uptimeMillis() % 1000 / 1000.0
        // The radius runs from 60% to 100% of half the shorter side over each second. For example,
        // a 100 by 80 view gives 24 at the start and 40 at mid-second.
        val radius = min(width, height) / 2f * (0.6f + 0.4f * sin(phase * PI).toFloat())
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        // Once the view is hidden no next frame is posted, so the loop stops until the view is
        // drawn again.
        if (isShown) postInvalidateOnAnimation()
    }
}
