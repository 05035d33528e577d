/*
 * Adapts a bidding callback into a plain function that marks the wrapped banner valid and ignores
 * its bidding argument.
 */
package com.brivaza.adbase.banner

import com.bytedance.sdk.openadsdk.TTClientBidding

import unnamed.BannerWrapper

internal class BannerDisplayValidCallback(private val wrapper: BannerWrapper): (TTClientBidding) -> Unit{
    override fun invoke(it: TTClientBidding) {
        wrapper.onValid()
    }

}
