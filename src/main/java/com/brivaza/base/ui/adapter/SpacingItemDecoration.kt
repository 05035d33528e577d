/*
 * Adds gaps between RecyclerView items. In vertical mode, every row after the first gets a top
 * gap. Otherwise, a plain list gets a left gap after its first item, and a grid splits one gap
 * across the columns.
 */
package com.brivaza.base.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [spacing] px between rows (orientation 1, vertical) or between columns (0, horizontal);
 * grid columns share the gaps so that every cell keeps its width.
 */
class SpacingItemDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = parent.layoutManager as? GridLayoutManager
        if (orientation == RecyclerView.VERTICAL) {
            // In a grid, the span group index is the row, so all cells of a row share the same top
            // gap.
            val row = grid?.spanSizeLookup?.getSpanGroupIndex(position, grid.spanCount) ?: position
            if (row > 0) outRect.top = spacing
        } else if (grid == null) {
            if (position > 0) outRect.left = spacing
        } else {
            val count = grid.spanCount
            val column = grid.spanSizeLookup.getSpanIndex(position, count)
            val size = grid.spanSizeLookup.getSpanSize(position)
            // Each cell gives up an equal share. For example, with spacing 12 and 3 columns:
            // column 0 gets left 0 and right 8, column 1 gets 4 and 4, and column 2 gets 8 and 0,
            // so each cell loses 8 px.
            outRect.left = spacing * column / count
            outRect.right = spacing - spacing * (column + size) / count
        }
    }
}
