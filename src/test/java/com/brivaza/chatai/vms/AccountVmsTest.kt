package com.brivaza.chatai.vms

import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.model.RewardType
import com.brivaza.chatai.repo.net.model.TaskData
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
    fun tasksListWithTheVipRowAndADoneTaskPostsItsAwardAndTheNewUserInfo() {
        server.login("t1")
        val vm = TaskVm()
        vm.load()
        waitFor { vm.tasks.value != null }
        val tasks = vm.tasks.value!!.value!!
        assertEquals(listOf(TaskData.CODE_COMMENT, TaskData.CODE_AD_GET_TIMES, TaskData.CODE_VIP), tasks.map { it.code })

        vm.done(tasks[0])
        waitFor { vm.rewards.value != null }
        assertEquals(RewardType.CHAT_TIMES to 5, vm.rewards.value!!.let { it.type to it.value })
        waitFor { UserManager.userInfo.value!!.freeTimes == 15 && vm.tasks.value!!.value!![0].isFinish() }
    }

    @Test
    fun logoutEndsTheSessionLocallyButACancelledOneKeepsIt() {
        server.login("l1")
        runBlocking {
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
