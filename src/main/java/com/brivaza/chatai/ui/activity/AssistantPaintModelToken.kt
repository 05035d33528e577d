package com.brivaza.chatai.ui.activity

import com.brivaza.chatai.model.AssistantPaintModel
import com.google.gson.reflect.TypeToken

/**
 * Provides the type passed to gson.fromJson when PaintActivity decodes its model extra.
 */
class AssistantPaintModelToken : TypeToken<AssistantPaintModel>()
