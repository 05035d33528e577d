/*
 * Names the time units of a package by their wire string with a length in days: YEAR 365, MONTH
 * 30, DAY 1, LIFE -1. Every other unit falls back to 0.
 */
package com.brivaza.chatai.repo.net.model

enum class UnitType(val value: String) {
    YEAR("year") {
        override val days: Int
            get() = 365
    },
    MONTH("month") {
        override val days: Int
            get() = 30
    },
    DAY("day"){
        override val days: Int
            get() = 1
    },
    HOUR("hour"),
    MINUTE("minute"),
    SECOND("second"),
    LIFE("life") {
        override val days: Int
            get() = -1
    },
    COUNT("count");

    companion object {
        /**
         * Uses a case-sensitive match on value and returns null when no constant matches.
         */
        fun fromValue(value: String): UnitType? {
            return values().firstOrNull { it.value == value }
        }
    }
    open val days: Int
        get() = 0
}
