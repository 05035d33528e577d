/*
 * Fixed chat kinds, each with a numeric id, display name, optional guide string resource and
 * optional role prompt.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.brivaza.common.ai.R

@Keep
enum class ChatType(val chatId: Int, val displayName: String, @StringRes val guideMsg: Int?, val role: String? = null) {
    /**
     * ALL_ROUND has no guide or role, while WRITER has both.
     */
    ALL_ROUND(1, "全能AI", null), WRITER(9, "创作", guideMsg = R.string.writer, role = "你是一个智能创作助手"),
    ;


    companion object
}
