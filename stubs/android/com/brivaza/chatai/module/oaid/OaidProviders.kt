package com.brivaza.chatai.module.oaid

import android.content.Context

/*
 * Stand-in for the fallback OAID provider library that DeviceManager asks when the MSA SDK gives
 * nothing (not served): no device supports it, so a request yields no identifier.
 */
class OaidProviders private constructor() {
    fun isSupported() = false

    fun request(getter: OaidGetter) = getter.onResult(null)

    companion object {
        fun of(context: Context) = OaidProviders()
    }
}

/** Takes a provider's answer into [OaidStore]. */
class OaidGetter {
    fun onResult(oaid: String?) {
        if (!oaid.isNullOrEmpty()) OaidStore.oaid = oaid
    }
}

/** The identifier a provider gave. */
object OaidStore {
    @Volatile
    var oaid: String? = null
}

/** The provider's own cache of an earlier answer; empty here. */
object OaidCache {
    val value: String? = null
}
