/*
 * Holds a report's result and loading flag. The last-report record lives in companion fields, so
 * it is shared by every instance for the whole process.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivaza.base.bean.Rest

/** Reports on AI messages (see reportMessage): [result] answers each report. */
class FeedBackVM : ViewModel() {
    val result = MutableLiveData<Rest<*>>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Uses postValue, so it can be called off the main thread.
     */
    fun hideLoading() = loading.postValue(false)

    companion object {
        /** The message reported last, and when: one report per message, one per 2 minutes. */
        var lastServerId: String? = null
        var lastReportTime = 0L
    }
}
