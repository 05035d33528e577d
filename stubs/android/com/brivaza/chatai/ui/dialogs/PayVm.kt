// Stand-in for the reward-video ad / pay service behind the task centre's ad task (its SDK is not
// served): no ad plays and nothing is paid, so every request answers "not rewarded".
package com.brivaza.chatai.ui.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.brivaza.base.ui.base.BaseActivity
import com.brivaza.base.utils.showToast

/** A request for the ad slot [codeId]. */
class PayRequest(val codeId: String)

/** A request's answers: [resultData] the message to show, [finishData] whether it was rewarded. */
class PayResult(val request: PayRequest) {
    val resultData = MutableLiveData<String>()
    val finishData = MutableLiveData<Boolean>()
}

class PayVm : ViewModel() {
    fun attach(activity: BaseActivity) {}

    fun requestPay(activity: FragmentActivity, request: PayRequest) = PayResult(request).apply {
        resultData.value = "暂无可播放的视频，请稍后再试"
        finishData.value = false
    }
}

/** Shows a request's message. */
class PayDisplay(private val activity: FragmentActivity) {
    fun show(msg: String) = activity.showToast(msg)
}

/** Hands a request's message to [PayDisplay], or its reward to a callback. */
class ResultObserver private constructor(private val onValue: (Any?) -> Unit) : Observer<Any?> {
    constructor(result: PayResult, display: PayDisplay, owner: LifecycleOwner) : this({ display.show(it.toString()) })
    constructor(onFinish: (Boolean) -> Unit, result: PayResult, owner: LifecycleOwner) : this({ onFinish(it == true) })

    override fun onChanged(value: Any?) = onValue(value)
}
