/*
 * Sends a WeChat authorization request when the view is created and closes itself when the view
 * model posts a login result. If WeChat is not installed, no request is sent. Instead a failed
 * result is posted, which shows its message as a toast and then closes. Login events from the
 * shared WxLoginViewModel.loginEvent go to LoginObserver together with this fragment's view model
 * and host activity. loginSuccess navigates back on true and calls callback.close() on false.
 */
package com.brivaza.chatai.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.NavigationHelper
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.databinding.EmptyBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.chatai.sso.WxApi
import com.brivaza.chatai.vms.LoginObserver
import com.brivaza.chatai.vms.WxLoginViewModel

class WxLoginFragment : BaseFragment<EmptyBinding>() {
    val viewModel by viewModels<WxLoginViewModel>()

    override fun initView() {
        viewModel.loginSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                NavigationHelper.back(this)
            } else {
                callback.close()
            }
        }
        viewModel.loginResult.observe(viewLifecycleOwner) { rest ->
            if (!rest.isSuccess) {
                requireContext().showToast(rest.msg)
            }
            // Close this fragment unless the close is intercepted
            if (isAdded && !isStateSaved) {
                // This runs only while the fragment is added and before its state is saved,
                // because committing after the state is saved throws. A closeInterceptor that
                // returns true keeps the fragment open, while null or false lets it close.
                if (closeInterceptor?.invoke() != true) {
                    // If a back-stack id is recorded, that entry and everything above it are
                    // popped. Otherwise only this fragment is removed.
                    if (backStackId >= 0) {
                        parentFragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        backStackId = -1
                    } else {
                        parentFragmentManager.beginTransaction().remove(this).commit()
                    }
                    backStackId = -1
                }
            }
        }
        // The cast requires the host to be an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        var sendResult = true
        if (!WxApi.api.isWXAppInstalled) {
            sendResult = false
        } else {
            // The snsapi_userinfo scope asks for user-info authorization, and the state value
            // comes back with the auth response.
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "acme_wx_login"
            }
            WxApi.api.sendReq(req)
        }
        if (!sendResult) viewModel.loginResult.value = Rest.fail<Any>(msg = "您还未安装微信客户端")
        // Bound to this fragment's view, so a closed login leaves no observer on the activity.
        WxLoginViewModel.loginEvent.observe(viewLifecycleOwner, LoginObserver(viewModel, activity))
    }
}
