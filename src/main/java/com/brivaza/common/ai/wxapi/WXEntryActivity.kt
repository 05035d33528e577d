/*
 * Has no UI: it hands its launch intent to the WeChat SDK, which calls back onReq or onResp, then
 * finishes at once. Only auth answers are posted to WxLoginViewModel.loginEvent.
 */
package com.brivaza.common.ai.wxapi

import android.app.Activity
import android.os.Bundle
import com.brivaza.chatai.sso.WxApi
import com.brivaza.chatai.vms.WxLoginViewModel
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** Where WeChat answers (the SDK names `<package>.wxapi.WXEntryActivity`): an auth answer goes to the login. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxApi.api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Other response types are dropped.
        if (resp is SendAuth.Resp) WxLoginViewModel.loginEvent.value = resp
    }
}
