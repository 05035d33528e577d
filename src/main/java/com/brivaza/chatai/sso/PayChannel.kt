/*
 * Enumerates payment channels with a numeric code, display name, platform and subscription flag;
 * fromValue maps a code back to a channel or null, and fromValueOrSystem falls back to SYSTEM, the
 * only channel reporting support() false.
 */
package com.brivaza.chatai.sso

//支付渠道
enum class PayChannel(val value: Int, val displayName: String, val platform: String, val isSubscribe: Boolean) {
    WECHAT(0, "微信", "微信", false),
    ALI_H5_PAY(1, "支付宝H5支付", "支付宝", false),
    SYSTEM(2, "系统", "系统", false) {
        override fun support(): Boolean = false
    },
    ALIPAY(11, "支付宝", "支付宝", false),
    AliPaySubscribe(13, "支付宝支付并签约", "支付宝", true),
    AliSubscribe(14, "支付宝独立签约", "支付宝", true);

    open fun support(): Boolean = true

    open fun canRepay(): Boolean = false

    companion object {
        fun fromValue(value: Int?): PayChannel? {
            if(value == null)return null
            return values().firstOrNull { it.value == value }
        }
        fun fromValueOrSystem(value: Int?) = fromValue(value) ?: SYSTEM
    }
}
