/*
 * Declares what a chat list's rows call on their screen: message actions, login and VIP, the
 * assistant and its function bar, speech and, for painting, text replies. Only onTextResult has a
 * default, an empty body, so screens without painting need not implement it.
 */
package com.brivaza.chatai.ui.ibrige

import com.brivaza.base.utils.TtsHelper
import com.brivaza.chatai.model.AiModel
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.ChatMessage

/**
 * What a chat list's rows ask of their screen (chat: F = RoleConfig). [F] is the config type of the
 * function-bar messages.
 */
interface ChatController<F> {
    /** Favourites a finished reply. */
    fun onFavorite(result: ChatMessage<*>)

    /** Deletes a message and the question it answers, after a confirm. */
    fun onDelete(result: ChatMessage<*>)

    /** Sends a failed message again. */
    fun onResend(result: ChatMessage<*>)

    fun onLogin()

    /** The VIP page (logged out: login first). */
    fun onBuyVip()

    /**
     * The screen's model, typed by the same F as the function messages; null when there is none.
     */
    fun getAssistant(): AiModel<*, F>?

    /** The function groups for "换一批". */
    fun getFunctions(): List<AssistantFunctionGroup<F>>?

    fun onFunctionClick(messageModel: AssistantFunctionMessage<F>)

    /** Reads replies aloud. */
    fun getTts(): TtsHelper

    /** The function bar offers "换一批". */
    fun canRefresh(): Boolean

    /** Paint: a text reply to paint from. */
    fun onTextResult(receive: ChatMessage<String>) {}
}
