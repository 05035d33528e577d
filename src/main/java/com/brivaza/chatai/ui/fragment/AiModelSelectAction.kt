/*
 * Saves the chosen AI model as the current model in the app's shared preferences. It then shows
 * the model's display name and description in the settings fragment's views. The list position
 * argument is not used.
 */
package com.brivaza.chatai.ui.fragment

import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.model.AiModelInfo

class AiModelSelectAction(private val fragment: AppSettingFragment) : Function2<Int, AiModelInfo, Unit> {

    override fun invoke(position: Int, model: AiModelInfo) {
        val settings = App.settings
        val chatModel = model.model
        // The key is the enum constant's name, so renaming CURRENT_AI_MODEL changes where the
        // value is stored.
        val key = AppSettings.KEYS.CURRENT_AI_MODEL.name
        val value: Any? = chatModel.name
        val editor = settings.spManager.preferences.edit()
        // Stores the value with the editor method matching its runtime type
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> {
                print("put long")
                editor.putLong(key, value)
            }
            else -> editor.putString(key, value as String)
        }
        // commit writes synchronously, so the saved model is in place before the views are
        // updated.
        editor.commit()
        fragment.vb.tvValueSetModel.text = model.display
        fragment.vb.tvDescSetModel.text = model.desc
    }

}
