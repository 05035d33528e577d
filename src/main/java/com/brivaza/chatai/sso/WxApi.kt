package com.brivaza.chatai.sso

import com.brivaza.chatai.App
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The WeChat open SDK for this app. */
object WxApi {
    /** Placeholder: the app id WeChat's open platform issues goes here. */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /** WeChat counts as installed when its package is (no check of WeChat's signature). */
    val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(App.instance, WX_APP_ID, false).apply { registerApp(WX_APP_ID) } }
}
