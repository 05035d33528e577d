/*
 * Loads a URL passed in the intent into a WebView with JavaScript and DOM storage turned on.
 * openUrl and openUri build the intent. initView wires the close button, a progress bar that hides
 * at 100, and the page title, then loads the URL. The WebView is destroyed before the activity
 * runs its own teardown.
 */
package com.brivaza.base.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.brivaza.base.databinding.BaseActivityWebViewBinding
import com.brivaza.base.ui.base.VBActivity

/**
 * Shows one web page; the title bar follows the page title, back goes back in the page history.
 */
class WebViewActivity : VBActivity<BaseActivityWebViewBinding>() {

    companion object {
        private const val KEY_URL = "KEY_URL"

        @JvmStatic
        fun openUrl(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra(KEY_URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUri(context: Context, uri: Uri) = openUrl(context, uri.toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        vb.closeButton.setOnClickListener { finish() }
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        vb.webView.webViewClient = WebViewClient()
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                vb.loadingProgress.progress = newProgress
                vb.loadingProgress.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                vb.title.text = title
            }
        }
        // A missing extra loads an empty URL rather than failing.
        vb.webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    override fun onBackPressed() {
        // Back walks the page history first; the activity closes only when no history is left.
        if (vb.webView.canGoBack()) vb.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        vb.webView.destroy()
        super.onDestroy()
    }
}
