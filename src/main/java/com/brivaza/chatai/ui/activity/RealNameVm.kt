/*
 * Runs the real-name check for RealNameActivity. The click listener checks that both fields are
 * filled and calls check. The view model raises checking while the request runs and then publishes
 * the result, which the observer shows as a toast, closing the page on a pass. attach must be
 * called with the activity so the submit button follows the checking flag.
 */
package com.brivaza.chatai.ui.activity

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.model.RealNameResp
import kotlinx.coroutines.launch

/** The real-name check of a name and an id number, answered by the server. */
class RealNameVm : ViewModel() {
    val resultLiveData = MutableLiveData<Rest<RealNameResp>>()
    /**
     * Starts false, so submit is enabled when attach first observes it.
     */
    private val checking = MutableLiveData(false)

    /** The submit button is off while a check runs. */
    fun attach(activity: RealNameActivity) =
        checking.observe(activity) { activity.vb.btnSubmit.isEnabled = !it }

    fun check(name: String, idNumber: String) {
        // Set synchronously before the launch, so the observer disables submit before the request
        // starts and a second tap cannot start another check.
        checking.value = true
        viewModelScope.launch {
            resultLiveData.value = NetRepo.get().checkRealName(name, idNumber)
            // Cleared only after the result has been published to resultLiveData.
            checking.value = false
        }
    }
}

/** Submit: both fields filled, then the check. */
class RealNameClickListener(private val activity: RealNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = activity.vb.etName.text.toString().trim()
        val idNumber = activity.vb.etIdNumber.text.toString().trim()
        // The name is checked first, so with both fields empty only the name prompt shows.
        when {
            name.isEmpty() -> activity.showToast("请输入真实姓名")
            idNumber.isEmpty() -> activity.showToast("请输入身份证号码")
            else -> activity.viewModel.check(name, idNumber)
        }
    }
}

/** Shows the server's answer; a passed check closes the page. */
class RealNameObserver(private val activity: RealNameActivity) : Observer<Rest<RealNameResp>> {
    override fun onChanged(value: Rest<RealNameResp>) {
        val resp = value.value
        // A successful request shows the server's own msg, or 认证失败 when it has none; a failed
        // request shows the request's msg.
        activity.showToast(if (value.isSuccess) resp?.msg ?: "认证失败" else value.msg)
        // A successful request whose passed is false or missing keeps the page open for another
        // try.
        if (value.isSuccess && resp?.passed == true) activity.finish()
    }
}
