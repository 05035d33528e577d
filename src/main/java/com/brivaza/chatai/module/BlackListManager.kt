/*
 * Screens AI text by plain substring search against a fixed word list, and check turns the verdict
 * into a failed or a successful Rest.
 */
package com.brivaza.chatai.module

import com.brivaza.base.bean.Rest

/** Moderation of AI replies against a local word list. */
object BlackListManager {
    private val words = listOf("赌博", "毒品", "枪支", "色情", "诈骗", "暴恐")

    /**
     * Null never matches, and one listed word anywhere in the text is enough.
     */
    fun isBlacklisted(text: String?) = text != null && words.any { text.contains(it) }

    /** Fails when [content] (a chunk, or the whole reply when [isEnd]) holds a listed word. */
    suspend fun check(content: String, isEnd: Boolean, flag: Boolean): Rest<*> =
        if (isBlacklisted(content)) Rest.fail<String>(msg = "内容有违规信息") else Rest.success(content)
}
