/*
 * Maps an AI model entry to its text for display by returning its display field.
 */
package com.brivaza.chatai.ui.fragment

import com.brivaza.chatai.model.AiModelInfo

object AiModelDisplayFunction : Function1<AiModelInfo, String> {

    override fun invoke(model: AiModelInfo): String {
        return model.display
    }

}
