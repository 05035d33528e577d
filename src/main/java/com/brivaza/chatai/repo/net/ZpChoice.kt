/*
 * Gson-mapped role and content of one reply choice, kept by @Keep.
 */
package com.brivaza.chatai.repo.net

import androidx.annotation.Keep

@Keep
class ZpChoice(
    val role: String,
    val content: String
)
