/*
 * Holds a set of canned question and answer messages that belongs to one owner id. deal compares
 * the request text with each question. On a match it returns reply type 6 for image answers and
 * type 1 otherwise, and marks both the request and the reply as not needing a request. editCheck
 * checks the group before saving. randomGroup makes a copy with at most two messages.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.base.bean.Rest

@Keep
class AssistantFunctionGroup<F>(
    val ownerId: String,
    var id: String,
    var title: String,
    var messages: List<AssistantFunctionMessage<F>>,
    var icon: String? = null
) : Dealer {

    override fun deal(req: ChatMessage<String>): ChatMessage<*>? {
        // A request with no content never matches.
        val q = req.content ?: return null
        messages.forEach {
            // Matching uses exact string equality, and the first matching message in list order
            // wins.
            if (q == it.q) {
                req.needRequest = false
                val result = if (it.img) {
                    ChatMessage<String>(6, it.a, 0, req = req)
                } else {
                    ChatMessage<String>(1, it.a, 0, req = req)
                }
                result.needRequest = false
                return result
            }
        }
        return null
    }

    fun editCheck(): Rest<String> {
        // Checks run in order: ids, then an empty list, then each message. The first failure is
        // returned.
        if (ownerId.isNullOrEmpty() || id.isNullOrEmpty()) {
            return Rest.fail(msg = "id不能为空")
        }
        if (messages.isEmpty()) {
            return Rest.fail(msg = "$title 功能栏的消息列表不能为空")
        }
        messages.forEach {
            val check = it.checkEdit()
            if (!check.isSuccess) {
                return check
            }
        }
        return Rest.success("成功")
    }

    fun getIconUrl(): String {
        // Only null falls back to the asset path; an empty icon string is returned as it is,
        // unlike AiModel.getIconUrl.
        return icon ?: "file:///android_asset/chat_group/$id.png"
    }

    fun randomGroup(): AssistantFunctionGroup<F> {
        // Lists with two or fewer messages are passed on as they are.
        val newMessages = if (messages.size <= 2) {
            messages
        } else {
            run {
                var list = messages
                if (2 < list.size) {
                    val set = ArrayList<AssistantFunctionMessage<F>>()
                    // There are at most six draws, and a draw that repeats a chosen message adds
                    // nothing. With three messages, for example, repeated hits on the first pick
                    // can leave only one message.
                    var maxCount = 6
                    while (set.size < 2) {
                        if (maxCount-- <= 0) break
                        val element = list.random()
                        if (!set.contains(element)) {
                            set.add(element)
                        }
                    }
                    list = set
                }
                list.toList()
            }
        }
        // The copy keeps ownerId, id, title and icon, and the original group stays unchanged.
        return AssistantFunctionGroup<F>(ownerId, id, title, newMessages, icon)
    }
}
