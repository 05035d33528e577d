/*
 * Reads settings through SpManager on every call and falls back to defaults. An absent server URL
 * gives the built-in default, and a stored model name that is absent or matches no ChatModel
 * constant gives ZP_TURBO.
 */
package com.brivaza.chatai.core.init

import android.content.Context
import com.brivaza.base.utils.SpManager
import com.brivaza.chatai.repo.net.model.ChatModel

/** The app's own settings, in the prefs file "app_settings" (keys: [KEYS] names). */
class AppSettings(context: Context) {
    /**
     * The constant names are the stored keys, so renaming one leaves its saved value unread.
     */
    enum class KEYS { SHOW_GUIDE, CURRENT_AI_MODEL, SERVER_URL, USER_INFO, APP_CONFIG }

    val spManager = SpManager("app_settings", context)

    /** Base URL of the app's server (backend, model API, catalogues, web pages), ending in "/". */
    fun serverUrl(): String = spManager.preferences.getString(KEYS.SERVER_URL.name, null) ?: "http://localhost:8787/"

    /** The chat model picked in the app settings ([KEYS.CURRENT_AI_MODEL]); none or unknown: ZP_TURBO. */
    fun chatModel(): ChatModel = spManager.preferences.getString(KEYS.CURRENT_AI_MODEL.name, null)
        .let { saved -> ChatModel.values().firstOrNull { it.name == saved } } ?: ChatModel.ZP_TURBO
}
