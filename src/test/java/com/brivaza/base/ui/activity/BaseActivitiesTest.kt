/*
 * Checks that WebViewActivity.openUrl, started from the application context, adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an activity. It also checks that the
 * rebuilt activity loads the given URL into its WebView.
 */
package com.brivaza.base.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivitiesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun openUrlShowsThePage() {
        WebViewActivity.openUrl(app, "http://localhost:8787/web/user_agree")
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Robolectric's WebView shadow records the URL without fetching it, so nothing needs to
        // listen on that port.
        assertEquals("http://localhost:8787/web/user_agree", shadowOf(activity.vb.webView).lastLoadedUrl)
    }
}
