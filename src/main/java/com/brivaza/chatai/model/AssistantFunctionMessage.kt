/*
 * A function-bar question and answer pair with an optional title and an optional config of type F.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.base.bean.Rest

@Keep
class AssistantFunctionMessage<F>(
    q: String,
    a: String,
    var title: String? = null,
    var config: F? = null
) : ExampleMessage(q, a) {

    /**
     * Empty q or a fails. A config that implements Checkable and fails its own check yields this
     * fixed message instead of the message from the config.
     */
    fun checkEdit(): Rest<String> {
        if (q.isNullOrEmpty() || a.isNullOrEmpty()) {
            return Rest.fail(msg = "功能栏的问答不能为空")
        }
        if (config != null && config is Checkable) {
            val check = (config as Checkable).check()
            if (!check.isSuccess) {
                return Rest.fail(msg = "角色可以为空， 但是不能是空字符串")
            }
        }
        return Rest.success("成功")
    }
}
