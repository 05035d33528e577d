/*
 * Builds text in one SpannableStringBuilder. Each clickable part gets a ClickableSpan that calls
 * its lambda and draws in the given colour or the link colour, without underline.
 */
package com.brivaza.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Builds text with clickable parts (the TextView needs LinkMovementMethod); a clickable part
 * without a colour takes the link colour.
 */
class SpanBuilder {

    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence) = apply { builder.append(text) }

    fun appendClickable(text: String, color: Int? = null, onClick: () -> Unit) = apply {
        builder.append(text, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color ?: ds.linkColor
                ds.isUnderlineText = false
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns the builder itself, so appending after build changes text that was already handed
     * out.
     */
    fun build(): CharSequence = builder
}
