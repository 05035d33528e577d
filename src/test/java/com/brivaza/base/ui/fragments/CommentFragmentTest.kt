/*
 * Tests CommentFragment's store-review flow, which reads a JSON list of market packages from its
 * arguments. When none is installed it closes with a toast. Otherwise it opens this app's market
 * details page in the installed market and reports once the user returns.
 */
package com.brivaza.base.ui.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.brivaza.base.utils.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommentFragmentTest {

    /**
     * The controller is kept so the test can drive the activity through leaving for the store and
     * coming back.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val results = mutableListOf<Pair<Boolean, String?>>()

    private fun requestComment(markets: List<String>) {
        val fragment = CommentFragment().apply {
            arguments = bundleOf("KEY_PREF_LIMIT" to markets.toJson())
            // this is the callback's Boolean receiver, paired with its message.
            resultCallback = { msg -> results += this to msg }
        }
        // Added by tag only, which the tests use to check removal; commit is asynchronous, hence
        // the idle.
        activity.supportFragmentManager.beginTransaction().add(fragment, "comment").commit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noMarketInstalledClosesWithMessage() {
        requestComment(listOf("com.huawei.appmarket"))
        assertEquals("没有找到符合任务条件的应用商店", ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("comment"))
        // The no-market path reports nothing through the callback.
        assertEquals(emptyList<Pair<Boolean, String?>>(), results)
    }

    @Test
    fun installedMarketOpensStorePageAndReportsOnReturn() {
        val market = ComponentName("com.huawei.appmarket", "com.huawei.appmarket.Details")
        shadowOf(activity.packageManager).addActivityIfNotPresent(market)
        // Robolectric's package manager knows no markets by default, so an activity handling VIEW
        // with the market scheme is registered to make this package resolvable.
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            market, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") }
        )
        // com.oppo.market is listed but not installed, so the store intent is pinned to the
        // registered package.
        requestComment(listOf("com.oppo.market", "com.huawei.appmarket"))

        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertEquals("com.huawei.appmarket", store.`package`)
        assertEquals(emptyList<Pair<Boolean, String?>>(), results)

        // Back from the store at once: too short (< 15 s) to count as rated.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // One report, false with no message, and the fragment has removed itself.
        assertEquals(listOf(false to null), results)
        assertNull(activity.supportFragmentManager.findFragmentByTag("comment"))
    }
}
