/*
 * Gson-mapped reply body; getContent returns the first choice's text, or an empty string.
 */
package com.brivaza.chatai.repo.net

import androidx.annotation.Keep

@Keep
class ZpResp(
    val choices: List<ZpChoice>
) {
    fun getContent(): String {
        return choices.firstOrNull()?.content ?: ""
    }
}
