/*
 * A text assistant that uses RoleConfig both as its own config and as the config of each function
 * message; it reports ASSISTANT.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.base.bean.Rest

@Keep
class AssistantTextModel(config: RoleConfig) : AiModel<RoleConfig, RoleConfig>(config) {

    companion object {
        const val PLACE_HOLDER = "###"
    }

    override fun getType(): AIType {
        return AIType.ASSISTANT
    }

    /**
     * Checks title and info for blank values, then each function group in order, and returns the
     * first failure. A null functionBar skips the group checks.
     */
    fun editCheck(): Rest<String> {
        if (title.isBlank()) {
            return Rest.fail(msg = "标题不能为空")
        }
        if (info.isBlank()) {
            return Rest.fail(msg = "简介不能为空")
        }
        functionBar?.forEach {
            val check = it.editCheck()
            if (!check.isSuccess) {
                return check
            }
        }
        return Rest.success("成功")
    }
}
