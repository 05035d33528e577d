/*
 * Two remote switches read from AppConfig under fixed keys, both passing false as the fallback
 * value.
 */
package com.brivaza.chatai.module

/** Remote switch `hide_ai_tab`: the home without its 全能 (AI chat) tab. */
object AiTabSwitch {
    fun isHidden() = AppConfig.isOn("hide_ai_tab", false)
}

/** Remote switch `hide_assistant`: the home page (MainFragment) without its assistants. */
object FeatureFlags {
    fun isHideAssistant() = AppConfig.isOn("hide_assistant", false)
}
