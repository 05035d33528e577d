/*
 * Describes a chat assistant and answers some requests locally without going to the network. deal
 * first tries the guide example and then each function group in list order, and the first match
 * builds the reply. A null result means no local answer was found. Equality and hashing use only
 * id. getFunction returns trimmed random copies of the groups when id is "AI_ASSISTANT".
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
abstract class AiModel<C, F>(var aiConfig: C) : Dealer {

    /**
     * equals and hashCode read this field, so it must be set before the model goes into a set or
     * map; otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var id: String

    //显示的标题
    lateinit var title: String

    //介绍语，或者指导语
    lateinit var info: String

    //模型相关的描述
    var desc: String = ""

    //头像图标
    var icon: String? = null

    //小图标
    var smallIcon: String? = null

    //功能格
    var functionBar: List<AssistantFunctionGroup<F>>? = arrayListOf()

    var guideMessage: ExampleMessage? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiModel<*, *>) return false
        return id == other.id
    }

    override fun deal(req: ChatMessage<String>): ChatMessage<*>? {
        val q = req.content ?: return null
        // The guide is checked before the function groups, so a guide question wins over a
        // function message with the same text.
        guideMessage?.let {
            if (it.valid() && it.q == q) {
                // answered locally, neither the request nor the reply goes out
                req.needRequest = false
                val result = ChatMessage<String>(1, it.a, 0, req = req)
                result.needRequest = false
                return result
            }
        }
        functionBar?.forEach { g ->
            g.deal(req)?.let {
                return it
            }
        }
        return null
    }

    abstract fun getType(): AIType

    override fun hashCode(): Int {
        return id.hashCode()
    }


    fun getFunction(): List<AssistantFunctionGroup<F>> {
        functionBar ?: return emptyList()
        // For example, a group with five messages comes back as a new group with at most two
        // random ones, and the picks differ on each call. The stored groups are not changed.
        return if (id == "AI_ASSISTANT") {
            functionBar!!.map {
                it.randomGroup()
            }
        } else {
            functionBar!!
        }
    }

    open fun getIconUrl(): String {
        // Both null and empty fall back to an asset path built from id.
        return if (icon.isNullOrEmpty()) {
            "file:///android_asset/assistant/$id.png"
        } else {
            icon!!
        }
    }

    fun getSmallIconUrl(): String {
        return if (smallIcon.isNullOrEmpty()) {
            "file:///android_asset/assistant/${id}_small.png"
        } else {
            smallIcon!!
        }
    }

    fun title(): String {
        return title
    }

}
