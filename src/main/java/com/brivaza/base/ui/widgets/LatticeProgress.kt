/*
 * Custom view that draws ten equal cells across its width, separated by gaps a quarter of its
 * height. The first progress*10/max cells are drawn in the primary colour, the rest in the empty
 * colour.
 */
package com.brivaza.base.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brivaza.common.ai.R

/**
 * Progress bar drawn as a row of cells; progress/max of them are filled.
 */
class LatticeProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0
        set(value) {
            // Progress is clamped to the current max; lowering max later does not clamp it again.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val filledColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val emptyColor = ContextCompat.getColor(context, R.color.base_lattice_empty)

    override fun onDraw(canvas: Canvas) {
        val gap = height / 4f
        // For example, width 300 and height 20 give a gap of 5 and cells of (300 - 45) / 10 = 25.5
        // px.
        val cell = (width - gap * (CELLS - 1)) / CELLS
        // Integer division rounds down: progress 55 of 100 fills 5 cells, and max 0 fills none.
        val filled = if (max > 0) CELLS * progress / max else 0
        for (i in 0 until CELLS) {
            paint.color = if (i < filled) filledColor else emptyColor
            val left = i * (cell + gap)
            canvas.drawRect(left, 0f, left + cell, height.toFloat(), paint)
        }
    }

    private companion object {
        const val CELLS = 10
    }
}
