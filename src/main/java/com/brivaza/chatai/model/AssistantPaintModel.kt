/*
 * A painting assistant configured with PainterConfig; it reports PAINT and takes its default icon
 * from the painter_icon asset folder.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
class AssistantPaintModel(config: PainterConfig) : AiModel<PainterConfig, Any>(config) {

    override fun getIconUrl(): String {
        return if (icon.isNullOrEmpty()) {
            "file:///android_asset/painter_icon/$id.png"
        } else {
            icon!!
        }
    }

    override fun getType(): AIType {
        return AIType.PAINT
    }
}
