/*
 * Checks two account view models against the local server. A logout cancelled midway keeps the
 * session, while a finished one ends it. Reporting the same message twice returns null the first
 * time and 成功 the second time.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.ReportMessage
import com.brivaza.chatai.ui.activity.reportMessage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountVmsTest {
    @get:Rule
    val server = TestServer()

    @Test
    fun logoutEndsTheSessionLocallyButACancelledOneKeepsIt() {
        server.login("l1")
        runBlocking {
            // UNDISPATCHED runs logout up to its first suspension before launch returns, so the
            // cancel arrives while it waits, which the toast then reports.
            launch(start = CoroutineStart.UNDISPATCHED) { LogoutVm().logout() }.cancel()
        }
        assertTrue(UserManager.isLogin())
        assertEquals("已取消", ShadowToast.getTextOfLatestToast())

        runBlocking { LogoutVm().logout() }
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun aReportIsSentOncePerMessage() {
        server.login("r1")
        val vm = FeedBackVM()
        fun report(): Any? {
            // Cleared first, so the wait sees this report's answer and not the previous one.
            vm.result.value = null
            vm.viewModelScope.launch { vm.reportMessage(ReportMessage("m1", "不实信息"), "北京") }
            waitFor(500) { vm.result.value != null }
            assertTrue(vm.result.value!!.isSuccess)
            return vm.result.value!!.value
        }
        assertNull(report())
        assertEquals("成功", report())
    }
}
