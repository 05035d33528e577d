/*
 * Lists app stores, each with a display name and the package its store app installs under.
 */
package com.brivaza.chatai.constant

enum class Market(val display: String, val packageName: String) {
    HUAWEI("华为应用商店", "com.huawei.appmarket"),
    OPPO("Oppo应用商店", "com.oppo.market"),
    VIVO("ViVo应用商店", "com.bbk.appstore"),
    ;

    companion object {
        val SUPPORT_ALL = listOf<Market>()
    }
}
