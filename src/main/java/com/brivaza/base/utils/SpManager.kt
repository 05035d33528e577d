/*
 * Wraps one private SharedPreferences file by name; remove writes asynchronously with apply.
 */
package com.brivaza.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * One named SharedPreferences file.
 */
class SpManager(name: String, context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
