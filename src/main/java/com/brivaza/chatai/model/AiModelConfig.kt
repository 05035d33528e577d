/*
 * Holds the fetched list of chat models and decides when the list should be refreshed.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.base.utils.log
import com.brivaza.chatai.repo.net.model.ChatModel
import java.util.concurrent.TimeUnit

@Keep
class AiModelConfig(val list: List<AiModelInfo>, val model: ChatModel, val ratio: Int, var inited: Boolean = true) {
    var loadTime = 0L
    var lastRefreshTime = 0L

    val isValid: Boolean
        get() = inited && System.currentTimeMillis() - loadTime < TimeUnit.DAYS.toMillis(3)

    fun needUpdate(): Boolean {
        val loadDuration = System.currentTimeMillis() - lastRefreshTime
        if (!isValid && loadDuration > 30000) {
            log("需要更新， valid=${isValid}, loadDuration=$loadDuration")
            return true
        }
        val update = loadDuration > TimeUnit.HOURS.toMillis(2)
        if (update) {
            log("需要更新， valid=${isValid}, loadDuration=$loadDuration")
        } else {
            log("无需更新， valid=${isValid}, loadDuration=$loadDuration")
        }
        return update
    }

    companion object
}
