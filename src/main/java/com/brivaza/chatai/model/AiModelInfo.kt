/*
 * Pairs a ChatModel with the name and description shown for it.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.chatai.repo.net.model.ChatModel

@Keep
class AiModelInfo(val model: ChatModel, val display: String, val desc: String)
