/*
 * Four chat action constants; no behaviour is attached here.
 */
package com.brivaza.chatai.ui.ibrige

enum class ChatAction{
    REG_FUNCTION_BAR,
    REGENERATE,
    REG_BY_RANDOM_AI,
    CHANGE_AI
}
