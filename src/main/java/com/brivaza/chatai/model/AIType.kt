/*
 * Lists three AI features, each carrying the text kept as its display value.
 */
package com.brivaza.chatai.model

enum class AIType(val display: String) {
    ASSISTANT("助手"), PAINT("绘画"), WRITER("创作")
}
