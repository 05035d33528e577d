/*
 * Loads full-screen video interstitials through TTAdSdk for CacheLoader, with preloading on, a
 * preload count of 3 and a cache limit of 1. Each loadAds call asks for one ad, and the result is
 * passed on only when the video is reported cached. fillWrapper then attaches an interaction
 * listener bound to this loader and marks the wrapper loaded.
 */
package com.brivaza.adbase.chaping

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivaza.adbase.base.CacheLoader

import unnamed.AdError
import unnamed.AdLogger
import unnamed.AdRequest
import unnamed.InterstitialFullInteractionListener
import unnamed.InterstitialFullWrapper

/**
 * 全屏插屏广告加载器
 */
internal class InterstitialFullLoader(val context: Context): CacheLoader<AdRequest, TTFullScreenVideoAd, InterstitialFullWrapper>(

context, preLoadEnabled = true,
    preLoadCount = 3,
    maxCacheSize = 1
) {

    private val logger by lazy {
        AdLogger.create("InterstitialFullLoader", false)
    }

    /**
     * The request is not used; every wrapper starts empty and is filled by fillWrapper.
     */
    override fun createWrapper(req: AdRequest): InterstitialFullWrapper {
        return InterstitialFullWrapper()
    }

    override fun loadAds(
        activity: FragmentActivity,
        req: AdRequest,
        count: Int,
        preload: Boolean,
        afterLoad: (List<TTFullScreenVideoAd>?, AdError?) -> Unit
    ) {
        // count is not passed on, so one call delivers at most one ad; the preload flag selects
        // the PRELOAD load type.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(AdSlot.Builder()
                .setCodeId(req.codeId)
                .setAdLoadType(if(preload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
                .setOrientation(1)
                .setMediationAdSlot(MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build())
                .build(), object : TTAdNative.FullScreenVideoAdListener{
            override fun onError(code: Int, message: String?) {
                afterLoad(null, AdError("onInterstitialFullLoadFail， message=" + message +", code=" + code, "加载失败"))
            }

            // Left empty so that afterLoad fires once, from the cached callback, after the video
            // is cached.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                ad?.let {
                    afterLoad(listOf(it), null)
                } ?: onError(-1, "请求失败， AD为空")
            }

            override fun onFullScreenVideoCached() {
            }

        })
    }

    override fun fillWrapper(item: TTFullScreenVideoAd, wrapper: InterstitialFullWrapper) {
        item.apply {
            setFullScreenVideoAdInteractionListener(InterstitialFullInteractionListener(this@InterstitialFullLoader))
            wrapper.apply {
                // Clears any earlier error, stores the ad and stamps loadTime with the current
                // time before onLoaded runs.
                error = null
                ad = item
                loadTime = System.currentTimeMillis()
                onLoaded()
            }
        }
    }

}
