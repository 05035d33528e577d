/*
 * Reads boolean and string switches from a JSON map held in preferences, caching the parse of the
 * last string seen. The getter rereads the string on each call and reuses the cached map only when
 * that string is unchanged; otherwise it parses and recaches. The setter writes or removes the key
 * through an asynchronous apply.
 */
package com.brivaza.chatai.module

import android.content.Context
import com.brivaza.base.utils.gson
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings

/**
 * Remote switches: the server's /api/config map, set by the network layer and kept in the app's
 * settings, so a start reads the last map loaded; defaults until there is one.
 */
object AppConfig {
    @Volatile
    private var parsed: Pair<String, Map<String, Any?>>? = null

    @Suppress("UNCHECKED_CAST")
    var configs: Map<String, Any?>?
        get() {
            val json = App.settings.spManager.preferences.getString(AppSettings.KEYS.APP_CONFIG.name, null) ?: return null
            // Keying the cache on the raw JSON means any newly stored map forces a reparse on the
            // next read; the volatile pair is swapped whole.
            return parsed?.takeIf { it.first == json }?.second
                ?: (gson.fromJson(json, Map::class.java) as Map<String, Any?>).also { parsed = json to it }
        }
        set(value) {
            App.settings.spManager.preferences.edit().apply {
                if (value == null) remove(AppSettings.KEYS.APP_CONFIG.name) else putString(AppSettings.KEYS.APP_CONFIG.name, gson.toJson(value))
            }.apply()
        }

    /**
     * A missing key, a non-Boolean value or no stored map all fall back to default; for example, a
     * stored string "true" still yields default.
     */
    internal fun isOn(key: String, default: Boolean) = configs?.get(key) as? Boolean ?: default

    fun isInviteEnabled(context: Context) = isOn("invite_enabled", false)

    fun isPaintEnabled(context: Context) = isOn("paint_enabled", true)

    fun showInviteGuide(context: Context) = isOn("show_invite_guide", false)

    fun shareLink(context: Context) = configs?.get("share_link") as? String ?: (App.settings.serverUrl() + "share")

    fun showFunctionBar() = isOn("show_function_bar", true)

    fun isAnswerCacheOn() = isOn("answer_cache", false)
}
