/*
 * Loads rewarded video ads through the TTAdSdk ad manager and ties each loaded ad to a
 * RewardWrapper kept by the CacheLoader base. createWrapper builds the wrapper for a request.
 * loadAd turns the request into an AdSlot and passes the outcome to an AdLoadCallback. onAdLoaded
 * installs the interaction listener, stores the ad and its load time, and only then calls
 * onLoaded.
 */
package com.brivaza.adbase.reward

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivaza.adbase.base.CacheLoader
import com.brivaza.base.utils.toJson
import unnamed.AdLoadCallback
import unnamed.AdRequest
import unnamed.AdWrapper
import unnamed.Logger
import unnamed.RewardAdRequest
import unnamed.RewardInteractionListener
import unnamed.RewardWrapper

//激励视频广告管理
class RewardAdLoader(val context: Context) : CacheLoader(context,true,1,1){
    
    internal val logger: Logger by lazy {
        Logger.create("RewardAdLoader", true)
    }
    
    /**
     * The cast assumes every request reaching this loader is a RewardAdRequest; any other
     * AdRequest throws ClassCastException.
     */
    override fun createWrapper(req: AdRequest): AdWrapper {
        return RewardWrapper(req as RewardAdRequest)
    }
    
    override fun loadAd(
        activity: FragmentActivity,
        req: AdRequest,
        count: Int,
        preload: Boolean,
        afterLoad: (code: Int, msg: String) -> Unit
    ) {
        req as RewardAdRequest
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        val slotBuilder = AdSlot.Builder().setCodeId(req.codeId)
        // An empty extra map sends no media extra at all rather than an empty JSON object.
        if (req.extra.isNotEmpty()){
            slotBuilder.setMediaExtra(req.extra.toJson())
        }
        adNative.loadRewardVideoAd(slotBuilder
            .setAdLoadType(when(preload){
                true->TTAdLoadType.PRELOAD
                else->TTAdLoadType.LOAD
            })
            .setOrientation(1) // 垂直布局
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setMuted(true) // 是否静音
                .setVolume(0.5f) // 设置媒体音量
                .build())
            .setRewardName("金币") // 奖励名称
            .setRewardAmount(3)  // 奖励数量
            .setUserID("user123") // 用户ID
            .build(),
            AdLoadCallback(afterLoad)
        )
    }
    
    override fun onAdLoaded(ad: Any, wrapper: AdWrapper) {
        ad as TTRewardVideoAd
        wrapper as RewardWrapper
        // The listener, ad and loadTime are all set before onLoaded, so whatever onLoaded triggers
        // sees a complete wrapper; loadTime is in epoch milliseconds.
        ad.setRewardAdInteractionListener(RewardInteractionListener(this,wrapper))
        wrapper.ad = ad
        wrapper.loadTime = System.currentTimeMillis()
        wrapper.onLoaded()
    }
}
