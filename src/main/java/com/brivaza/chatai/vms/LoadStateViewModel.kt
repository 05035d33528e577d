/*
 * Gives view models a read-only load flag. Both setters use postValue, so they can be called from
 * any thread, and the last value posted before dispatch wins.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model with one load state, true once a load has ended: [resetState] clears it as a load
 * starts, [setLoading] sets it. */
abstract class LoadStateViewModel : ViewModel() {
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingData

    fun resetState() = loadingData.postValue(false)

    fun setLoading(loading: Boolean) = loadingData.postValue(loading)
}
