/*
 * Turns an activity into a launcher for a server page: onCreate opens the URL that UrlConst.page
 * builds for the page name in WebViewActivity and finishes at once, so no content of its own ever
 * shows. Subclasses only supply the page name.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.os.Bundle
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.chatai.constant.UrlConst

/** A page of the app's server (web/<page>): opens it in the web view and steps aside. */
abstract class WebPageActivity(private val page: String) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewActivity.openUrl(this, UrlConst.page(page))
        finish()
    }
}

/** 关于我们. */
class AboutActivity : WebPageActivity("about")

/** 在线客服. */
class CustomerActivity : WebPageActivity("customer")
