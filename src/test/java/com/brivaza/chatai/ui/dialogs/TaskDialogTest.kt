/*
 * Drives the task dialog inside a Robolectric BaseActivity against the local server. open() logs
 * in, shows the dialog and waits for three rows with the progress bar hidden. rows() lays the list
 * out and reads each row's texts. tap() clicks a row's action button, and reload() clicks the
 * refresh view and reads the rows again. The tests check the listed rows, the VIP row's start of
 * BuyVipActivity, the video row's refusal and later countdown, and the comment row's trip to a
 * store app that ends in an award.
 */
package com.brivaza.chatai.ui.dialogs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import androidx.core.view.isVisible
import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.base.BaseActivity
import com.brivaza.base.ui.fragments.CommentFragment
import com.brivaza.chatai.databinding.ItemTaskBinding
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.waitFor
import com.brivaza.common.ai.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskDialogTest {
    @get:Rule
    val server = TestServer()

    /**
     * Built when the test instance is made. JUnit makes a new instance for each test method, so
     * every test gets its own created, started and resumed activity to host the dialog.
     */
    private val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
    private val dialog = TaskDialog()

    private fun open() {
        server.login("tasks")
        dialog.show(controller.get().supportFragmentManager, "task")
        // Waits for both conditions, so the rows read next are the loaded ones rather than a
        // half-filled list.
        waitFor { dialog.binding.rvTask.adapter!!.itemCount == 3 && !dialog.binding.progressBar.isVisible }
    }

    /** The rows as (title, action, count) after the list has settled. */
    private fun rows(): List<List<String>> {
        val rv = dialog.binding.rvTask
        // Without an explicit measure and layout the list may hold no view holders yet. The
        // 2000-pixel height leaves room for all three rows, so each position gets one.
        rv.measure(0, 0)
        rv.layout(0, 0, 480, 2000)
        return (0 until 3).map {
            @Suppress("UNCHECKED_CAST")
            val row = (rv.findViewHolderForAdapterPosition(it) as BindingHolder<ItemTaskBinding>).binding
            // Each row becomes [title, button label, next-task text]; the VIP row's third text is
            // empty.
            listOf(row.tvEventTitle, row.btnDoEvent, row.tvNextTask).map { v -> v.text.toString() }
        }
    }

    /**
     * Needs rows() or reload() to have laid the list out first; otherwise the holder is null and
     * the !! throws.
     */
    private fun tap(pos: Int) = dialog.binding.rvTask.findViewHolderForAdapterPosition(pos)!!.itemView
        .findViewById<View>(R.id.btn_do_event).performClick()

    private fun reload(): List<List<String>> {
        dialog.binding.tvRefresh.performClick()
        // Moves the looper clock 500 ms each round so refresh delays pass quickly; a hidden
        // progress bar marks the reload as finished.
        waitFor(500) { !dialog.binding.progressBar.isVisible }
        return rows()
    }

    @Test
    fun listsServerTasksAndVipRowAndTheAdTaskStaysUnrewarded() {
        open()
        assertEquals(listOf(
            listOf("给个好评", "去评论", "已完成 0/1 次"),
            listOf("看视频得次数", "去获取", "已完成 0/3 次"),
            listOf("尊贵的VIP特权", "去开通", "")
        ), rows())
        tap(2)
        assertEquals(BuyVipActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)

        // Row 1 is the video task. With nothing to play it only shows a toast, and a reload shows
        // the count still at 0/3.
        tap(1)
        assertEquals("暂无可播放的视频，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertEquals("已完成 0/3 次", reload()[1][2])

        // done elsewhere: the row counts down and cannot be tapped
        runBlocking { NetRepo.get().completeTask(2) }
        val ad = reload()[1]
        // The label must now be a countdown from 00:00 to 01:59. The assertion message is the
        // label itself, so a failure prints it.
        assertTrue(ad[1], ad[1].matches(Regex("0[01]:\\d\\d")))
        assertEquals("已完成 1/3 次", ad[2])
        assertFalse(dialog.binding.rvTask.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.btn_do_event).isEnabled)
    }

    @Test
    fun commentTaskRatesInTheStoreThenGivesTheAward() {
        // Registers an installed store activity that handles ACTION_VIEW with the market scheme,
        // so the comment task's view intent resolves to it.
        val market = ComponentName("com.huawei.appmarket", "com.huawei.appmarket.Details")
        val pm = shadowOf(controller.get().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = market.packageName })
        pm.addActivityIfNotPresent(market)
        pm.addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") })
        open()
        // Lays the list out so that tap(0) finds a view holder.
        rows()
        tap(0)
        // The start may only be recorded after a looper turn, so the test waits before reading it.
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals("com.huawei.appmarket", shadowOf(controller.get()).nextStartedActivity.`package`)

        // 16 s in the store
        val comment = dialog.childFragmentManager.findFragmentByTag("comment") as CommentFragment
        // Moves the fragment's private startTime back by 16 000 ms, so the return below counts as
        // a long stay without sleeping.
        CommentFragment::class.java.getDeclaredField("startTime").run {
            isAccessible = true
            setLong(comment, System.currentTimeMillis() - 16_000)
        }
        // Takes the host through the lifecycle of leaving for the store and coming back; the test
        // expects this return to trigger the award.
        controller.pause().stop().restart().start().resume()
        waitFor { ShadowToast.getTextOfLatestToast() == "5次使用次数" }
        // The award is 5 uses and free uses end at 15, so the logged-in test user starts with 10
        // (10 + 5 = 15), the same 10 that TestServer.useUp spends.
        waitFor { rows()[0][1] == "任务已完成" && UserManager.userInfo.value?.freeTimes == 15 }
    }
}
