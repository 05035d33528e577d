package com.brivaza.adbase.base

/**
 * 广告加载状态
 */
enum class AdStatus(val complete: Boolean = true) {
    /**
     * Only LOADING is incomplete; every other status counts as complete.
     */
    LOADING(false), // 加载中
    VALID, // 可展示
    DISPLAYING, // 展示中
    ERROR, // 错误状态
    EXPIRED, // 过期状态
    CLEAR, // 清空状态
    LIMIT, // 受限，不可加载
}
