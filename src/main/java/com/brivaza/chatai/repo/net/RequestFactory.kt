/*
 * Builds the chat model request for one send from the active role, the visible history and the new
 * text, and refuses when no user is signed in.
 */
package com.brivaza.chatai.repo.net

import com.brivaza.base.bean.Rest
import com.brivaza.chatai.App
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.repo.net.model.ChatMeta
import com.brivaza.chatai.repo.net.model.MessageCell
import com.brivaza.chatai.repo.net.model.MessageReq
import com.brivaza.chatai.sso.UserManager

object RequestFactory {
    /**
     * The model request for [content]: the role as system message, then the finished user and AI
     * texts of this session (newer than [lastActiveTime]; the last contextCount of them when that is
     * above 0, else all), then [content]. The model is the one chosen in the settings.
     */
    suspend fun buildRequest(
        content: String,
        roleConfig: RoleConfig,
        history: List<ChatMessage<*>>,
        lastActiveTime: Long
    ): Rest<MessageReq> {
        if (!UserManager.isLogin()) return Rest.fail(msg = "请先登录")
        val cells = ArrayList<MessageCell>()
        roleConfig.role?.takeIf { it.isNotBlank() }?.let { cells.add(MessageCell("system", it)) }
        // Only type 2 (user) and type 1 (AI) messages in state 1 count; other types, other states
        // and non-String contents drop out.
        val past = history.filter { it.time >= lastActiveTime && it.state == 1 && (it.type == 1 || it.type == 2) }
            .mapNotNull { m -> (m.content as? String)?.let { MessageCell(if (m.type == 2) "user" else "assistant", it) } }
        // With contextCount 4 and 10 past texts, only the last 4 go; with 0 or below, all 10 go.
        cells.addAll(if (roleConfig.contextCount > 0) past.takeLast(roleConfig.contextCount) else past)
        cells.add(MessageCell("user", content))
        // Meta is sent only when the role info is valid; otherwise it stays null.
        val meta = roleConfig.getRoleInfo()?.takeIf { it.isValid() }
            ?.let { ChatMeta(it.botName, it.botInfo, it.userName, it.userInfo) }
        return Rest.success(MessageReq(cells, model = App.settings.chatModel(), meta = meta))
    }
}
