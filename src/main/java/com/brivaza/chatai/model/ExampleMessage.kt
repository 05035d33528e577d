/*
 * A question and answer pair; img marks the answer as an image when a function group replies with
 * it.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
open class ExampleMessage(
    var q: String,
    var a: String,
    var img: Boolean = false
) {

    override fun toString(): String {
        return "q:$q\n a=$a"
    }

    /**
     * Both parts must be non-blank; AiModel.deal skips a guide that fails this check.
     */
    fun valid(): Boolean {
        return q.isNotBlank() && a.isNotBlank()
    }
}
