/*
 * Gson data classes for the chat and user endpoints; @Keep stops code shrinking from renaming the
 * fields that the JSON is matched on.
 */
package com.brivaza.chatai.repo.net.model

import androidx.annotation.Keep

/**
 * role is system, user or assistant, as RequestFactory fills it.
 */
@Keep
class MessageCell(val role: String, val content: String)

/** Role-play data sent to a character model. */
@Keep
class ChatMeta(val botName: String, val botInfo: String, val userName: String, val userInfo: String) {
    /**
     * A blank botInfo marks plain chat rather than role play.
     */
    fun isCharacter() = botInfo.isNotBlank()
}

/** The server's answer to "start sending": the model API token, the message's id, uses left. */
@Keep
class SendMessageResp(val token: String, val serverId: String?, val freeTimes: Int)

@Keep
class UserInfo(
    val id: String,
    val nickname: String?,
    val avatar: String?,
    val token: String,
    val vip: Boolean,
    val vipExpireTs: Long,
    val freeTimes: Int
)

/** A painted image: its URL and thumbnail. */
@Keep
class PaintResp(val url: String, val thumb: String?)

/** The real-name check: [passed], and a message to show. */
@Keep
class RealNameResp(val passed: Boolean, val msg: String?)
