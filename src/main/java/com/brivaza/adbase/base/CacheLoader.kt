/*
 * Serves ad wrappers by reusing a cached one that is still valid, or else by returning a fresh
 * wrapper that the subclass fills when its asynchronous load ends, and then preloads more into the
 * cache. Subclasses supply createWrapper, loadAds to fetch raw ads, and fillWrapper to copy one
 * raw ad into a wrapper.
 */
package com.brivaza.adbase.base

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.brivaza.adbase.base.AdStatus.LIMIT
import com.brivaza.adbase.base.AdStatus.LOADING
import com.brivaza.adbase.base.AdStatus.VALID

import java.util.LinkedList

import unnamed.AdError
import unnamed.AdLoader
import unnamed.AdLogger
import unnamed.AdRequest
import unnamed.AdWrapper
import unnamed.info

/**
 * 广告缓存加载器
 * 主要不同在于可预加载以及缓存
 */
internal abstract class CacheLoader<R: AdRequest, A, W: AdWrapper<A>>(
    context: Context,
    val preLoadEnabled: Boolean,
    val preLoadCount: Int,
    val maxCacheSize: Int
): AdLoader<R, W>(){

    private val logger by lazy {
        AdLogger.create(CacheLoader::class.java.simpleName, false)
    }

    /**
     * Queue of preloaded wrappers, read from the front; only the preload callback adds to it.
     */
    private val cache = LinkedList<W>()

    final override fun load(activity: FragmentActivity, req: R): W {
        if(!isEnabled(req)) { // 是否可用
            return createWrapper(req).apply {
                // A wrapper still in LOADING was never loaded, so it is marked LIMIT before it is
                // posted, and observers see a finished state.
                if((this as W).status == LOADING) { // 非正常加载
                    status = LIMIT
                }
                liveData.postValue(this)
            } as W
        }
        var result: W? = null
        // 从缓存中获取
        while (cache.isNotEmpty()) {
            val w = cache.pollFirst() ?: break
            // Any entry that is not VALID is cleared and dropped, so a single call can throw away
            // several stale wrappers.
            if(w.checkStatus() == VALID) {
                result = w
                break
            } else {
                w.clear()
            }
        }
        // 无缓存或缓存已过期
        if(result != null) {
            logger.log("缓存获取成功, type=${req.type}")
        } else {
            val wrapper = createWrapper(req)
            result = wrapper
            // The wrapper is returned before this callback runs; it is filled or failed later.
            loadAds(activity, req, 1, true) { list, error ->
                if(!list.isNullOrEmpty() && error == null) {
                    fillWrapper(list[0], wrapper)
                } else {
                    wrapper.fail(error ?: AdError("加载失败", "加载失败"))
                }
            }
        }

        // 预加载
        if (preLoadEnabled && isEnabled(req) && cache.size < maxCacheSize) {
            // With an empty cache and preLoadCount 3, count is 3. The size limit is checked only
            // before the request, so every ad the request returns is added.
            val count = preLoadCount - cache.size
            if(count >= 0) {
                loadAds(activity, req, count, false) { list, error ->
                    logger.log("预加载：${list?.size}, type=${req.type}")
                    list?.forEach {
                        cache.add(createWrapper(req).apply {
                            fillWrapper(it, this) // 预加载回调会直接放入缓存
                        })
                    }
                }
            }
        }

        return result
    }

    open fun isEnabled(req: R): Boolean {
        return info.isOpen(req.type)
    }

    abstract fun loadAds(
        activity: FragmentActivity,
        req: R,
        count: Int,
        preload: Boolean,
        afterLoad: (List<A>?, AdError?)->Unit
    )

    abstract fun fillWrapper(item: A, wrapper: W)
}
