/*
 * Draws one line of semi-transparent white caption text in the bottom-right corner, on top of the
 * image the base class has already drawn. onLayout turns the view height into a scale, and onDraw
 * applies that scale to the text size before measuring, so the caption shrinks on short views.
 */
package com.brivaza.chatai.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brivaza.base.utils.sp
import kotlin.math.max
import kotlin.math.min

class WaterMarkImageView(context: Context, set: AttributeSet?) :
    AppCompatImageView(context, set) {

    val referenceHeight = 600f

    var textPaint = Paint().apply {
        color = 0x77ffffff
        textSize = sp(10)
    }

    @JvmField
    var waterText = "本图片由AI深度合成"

    var textScale = 1.0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.textSize = sp(10) * textScale * 1.0F


        val textWidth = textPaint.measureText(waterText)
        // Each margin is a sixteenth of the view size, capped at 13 px across and 8 px down; a 96
        // px tall view gets a 6 px bottom gap.
        val hSpace = min(width / 16.0F, 13F)
        val vSpace = min(height / 16.0F, 8F)
        val x = width - textWidth - hSpace
        val y = height - vSpace
        canvas.drawText(waterText, x, y, textPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Height divided by 600, clamped to 0.4–1.0: a 300 px view gives 0.5, and a 150 px view
        // gives 0.4.
        textScale = min(max(height / referenceHeight, 0.4f), 1.0f)
    }

    fun setWaterText(text: String) {
        waterText = text
        // Requests a redraw so the new text appears.
        postInvalidate()
    }
}
