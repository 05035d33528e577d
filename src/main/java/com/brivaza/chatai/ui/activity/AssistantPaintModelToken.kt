package com.brivaza.chatai.ui.activity

import com.brivaza.chatai.model.AssistantPaintModel

import unnamed.GenericType

/**
 * Provides the type passed to jsonParser.fromJson when PaintActivity decodes its model extra.
 */
class AssistantPaintModelToken : GenericType<AssistantPaintModel>()
