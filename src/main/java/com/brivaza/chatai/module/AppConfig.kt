package com.brivaza.chatai.module

import android.content.Context
import com.brivaza.chatai.App

/** Remote switches: the server's /api/config map, set by the network layer; defaults until then. */
object AppConfig {
    @Volatile
    var configs: Map<String, Any?>? = null

    private fun isOn(key: String, default: Boolean) = configs?.get(key) as? Boolean ?: default

    fun isInviteEnabled(context: Context) = isOn("invite_enabled", false)

    fun isPaintEnabled(context: Context) = isOn("paint_enabled", true)

    fun showInviteGuide(context: Context) = isOn("show_invite_guide", false)

    fun shareLink(context: Context) = configs?.get("share_link") as? String ?: (App.settings.serverUrl() + "share")

    fun showFunctionBar() = isOn("show_function_bar", true)

    fun isAnswerCacheOn() = isOn("answer_cache", false)
}
