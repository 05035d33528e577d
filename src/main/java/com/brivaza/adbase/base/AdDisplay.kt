/*
 * Sets out how one kind of ad wrapper is shown, dismissed, released and checked for display, with
 * one shared logger that is created lazily.
 */
package com.brivaza.adbase.base

import unnamed.AdLogger
import unnamed.AdWrapper

internal interface AdDisplay<T: AdWrapper<*>> {
    companion object {
        val logger by lazy {
            AdLogger.create("AdDisplay", false)
        }
    }

    fun show(wrapper: T)

    fun dismiss(wrapper: T)

    fun release(wrapper: T)

    fun isDisplayable(wrapper: T): Boolean
}
