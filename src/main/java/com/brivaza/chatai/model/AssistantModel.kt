/*
 * Describes one chat assistant and answers its messages locally where it can. deal first tries an
 * exact match against the guide question, then asks each function group in list order. editCheck
 * validates the title, the info and every group in the same order, and stops at the first failure.
 * Identity rests on id alone, and the icon getters fall back to bundled asset paths built from the
 * id.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

import com.brivaza.base.bean.Rest

@Keep
class AssistantModel(
    var id: String,
    var title: String,
    var info: String, // 简介
    var desc: String = "", //描述
    val aiConfig: RoleConfig,
    var icon: String? = null,
    var smallIcon: String? = null,
    var guideMessage: ExampleMessage? = null,
    var functionBar: MutableList<AssistantFunctionGroup<RoleConfig>>? = ArrayList()
) : Dealer {
    /**
     * Null text gives no answer. An exact match with a valid guide question replies directly and
     * clears needRequest on request and reply; otherwise the first group answering wins.
     */
    override fun deal(req: ChatMessage<String>): ChatMessage<*>? {
        val txt = req.content ?: return null
        guideMessage?.let {
            if (it.valid()) {
                if(it.q == txt){ //完美回复
                    req.needRequest = false
                    return ChatMessage(1, it.a, 0, req = req).apply { needRequest = false }
                }
            }
        }
        // The first group that gives a non-null answer wins, so later groups never see the
        // request.
        functionBar?.forEach {
            it.deal(req)?.let { ans ->
                return ans
            }
        }
        return null
    }

    /**
     * Returns the first failing Rest unchanged, checking the title, then the info, then each group
     * in order.
     */
    fun editCheck(): Rest<String> {
        if (title().isBlank()) {
            return Rest.fail(msg = "标题不能为空")
        }
        if (info.isBlank()) {
            return Rest.fail(msg = "简介不能为空")
        }
        functionBar?.forEach {
            it.editCheck().let { rep ->
                if (!rep.isSuccess) {
                    return rep
                }
            }
        }
        return Rest.success("成功")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssistantModel) return false

        // Two models with the same id are equal, whatever their other fields hold.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getFunction(): List<AssistantFunctionGroup<RoleConfig>> {
        // Only the AI_ASSISTANT id maps each group through randomGroup on every call; any other id
        // gets the stored list itself.
        return functionBar?.let { list ->
            if (id != "AI_ASSISTANT") {
                list
            } else {
                list.map {
                    it.randomGroup()
                }
            }
        } ?: emptyList()
    }

    fun title() = title

    fun getIconUrl(): String {
        return icon.takeIf { !it.isNullOrEmpty() } ?: "file:///android_asset/assistant/${id}.png"
    }

    fun getSmallIconUrl(): String {
        return smallIcon.takeIf { !it.isNullOrEmpty() }
            ?: "file:///android_asset/assistant/${id}_small.png"
    }

    companion object{
        const val PLACE_HOLDER = "###"
    }
}
