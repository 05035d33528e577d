/*
 * Page URLs are the stored server URL plus "web/" plus a name, so faq gives the server URL
 * followed by web/faq; the server URL must end in a slash.
 */
package com.brivaza.chatai.constant

import android.content.Context
import com.brivaza.chatai.App

/** Web pages on the app's server. */
object UrlConst {
    fun page(name: String) = App.settings.serverUrl() + "web/" + name

    fun faq(context: Context) = page("faq")

    fun userAgree(context: Context) = page("user_agree")

    fun privacy(context: Context) = page("privacy")

    fun memberAgreementUrl(context: Context) = page("member_agree")
}
