package com.brivaza.chatai.core.init

import android.content.Context
import com.brivaza.base.utils.SpManager

/** The app's own settings, in the prefs file "app_settings" (keys: [KEYS] names). */
class AppSettings(context: Context) {
    enum class KEYS { SHOW_GUIDE, CURRENT_AI_MODEL, SERVER_URL, USER_INFO, APP_CONFIG }

    val spManager = SpManager("app_settings", context)

    /** Base URL of the app's server (backend, model API, catalogues, web pages), ending in "/". */
    fun serverUrl(): String = spManager.preferences.getString(KEYS.SERVER_URL.name, null) ?: "http://localhost:8787/"
}
