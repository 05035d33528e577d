/*
 * Carries WeChat's auth answer from the entry activity to a login view model. The static
 * loginEvent holds the answer, LoginObserver takes it once, and login trades its code at the
 * server for a signed-in user. A server failure leaves loginSuccess unset and reports the whole
 * Rest instead.
 */
package com.brivaza.chatai.vms

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.Rest
import com.brivaza.chatai.repo.net.NetRepo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch

/**
 * WeChat login of one WxLoginFragment: a signed-in user ends in [loginSuccess] true, a cancel in
 * WeChat in false, a failed server login in [loginResult].
 */
class WxLoginViewModel : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<Rest<*>>()

    /** Logs in at the server with the code of [resp] (NetRepo saves the user). */
    fun login(resp: SendAuth.Resp) {
        // Any non-OK code, not only a cancel, ends here without a server call.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            loginSuccess.value = false
            return
        }
        viewModelScope.launch {
            val rest = NetRepo.get().login(resp.code)
            if (rest.isSuccess) loginSuccess.value = true else loginResult.value = rest
        }
    }

    /**
     * Shared by all instances and observers, so one answer is visible to whichever observer is
     * registered.
     */
    companion object {
        /** WeChat's auth answer, posted by WXEntryActivity; null once taken. */
        val loginEvent = MutableLiveData<SendAuth.Resp?>()
    }
}

/** Hands WeChat's auth answer to the login of [viewModel]. */
class LoginObserver(private val viewModel: WxLoginViewModel, activity: AppCompatActivity) : Observer<SendAuth.Resp?> {
    override fun onChanged(value: SendAuth.Resp?) {
        value ?: return
        // Removing the observer first and then clearing the value keep the answer from being
        // handled twice, since LiveData replays its current value to observers added later.
        WxLoginViewModel.loginEvent.removeObserver(this)
        WxLoginViewModel.loginEvent.value = null
        viewModel.login(value)
    }
}
