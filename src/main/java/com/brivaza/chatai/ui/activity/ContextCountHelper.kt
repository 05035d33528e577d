/*
 * Keeps one of four option views selected and maps the selected position through counts, so the
 * view state and the reported count always agree.
 */
package com.brivaza.chatai.ui.activity

import com.brivaza.chatai.databinding.LayoutContextCountBinding

/**
 * One choice among the context counts 0, 2, 4 and auto (-1) of a layout_context_count; a count
 * that is not offered shows as auto.
 */
class ContextCountHelper(binding: LayoutContextCountBinding) {
    private val options = binding.run { listOf(context0Text, context2Text, context4Text, contextAutoText) }
    private val counts = listOf(0, 2, 4, -1)
    /**
     * A fresh helper reports 0 until setCount is called or an option is tapped.
     */
    private var index = 0

    init {
        options.forEachIndexed { i, view -> view.setOnClickListener { select(i) } }
        select(0)
    }

    private fun select(i: Int) {
        index = i
        options.forEachIndexed { j, view -> view.isSelected = j == i }
    }

    fun setEnabled(enabled: Boolean) = options.forEach { it.isEnabled = enabled }

    /**
     * indexOf gives -1 for a count that is not offered, which falls back to index 3: setCount(3)
     * selects auto, and getCount then returns -1.
     */
    fun setCount(count: Int) = select(counts.indexOf(count).takeIf { it >= 0 } ?: 3)

    fun getCount() = counts[index]
}
