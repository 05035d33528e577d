package com.brivaza.chatai.model

import androidx.annotation.Keep

/** Row types of the assistant list (TILE: a title row); the ordinal is the view type. */
enum class AssistantWrapperType { TEXT, PAINTER, TILE }

/** One entry of a discover prompt file. */
@Keep
class PromptData(val act: String, val desc: String?, val prompt: String?, val sample: String?)

/** A painter's settings as its catalogue entry gives them; sent along with each paint request. */
@Keep
class PainterConfig
