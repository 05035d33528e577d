/*
 * Writes an assistant model into an Intent as JSON under "KEY_FUNCATIONAL", the key
 * PaintActivity.initView decodes.
 */
package com.brivaza.chatai.ui.activity

import android.content.Intent

import com.brivaza.base.utils.toJson
import com.brivaza.chatai.model.AssistantPaintModel

class PaintIntentInitializer(private val assistant: AssistantPaintModel) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("KEY_FUNCATIONAL", assistant.toJson())
    }
}
