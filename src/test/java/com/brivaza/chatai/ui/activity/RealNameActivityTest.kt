/*
 * Tests the real-name form: empty fields are refused locally, and the TestServer then refuses one
 * ID number and accepts the other, and success closes the page.
 */
package com.brivaza.chatai.ui.activity

import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RealNameActivityTest {
    @get:Rule
    val server = TestServer()

    @Test
    fun emptyFieldsAreRefusedThenTheServerAnswers() {
        server.login("real")
        val page = Robolectric.buildActivity(RealNameActivity::class.java).setup().get()
        fun submit(name: String, id: String, answer: String) {
            // The toast is reset so the wait only sees the toast this submit produced.
            ShadowToast.reset()
            page.vb.etName.setText(name)
            page.vb.etIdNumber.setText(id)
            page.vb.btnSubmit.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(answer, ShadowToast.getTextOfLatestToast())
        }
        // A name of one space counts as empty, so the name is checked after trimming.
        submit(" ", "11010519491231002X", "请输入真实姓名")
        submit("张三", "", "请输入身份证号码")
        // The result is still null after both refusals, so neither submit reached the server.
        assertNull(page.viewModel.resultLiveData.value)
        submit("张三", "110105194912310021", "姓名或身份证号不正确")
        // A rejected pair keeps the page open; only a successful check finishes it.
        assertFalse(page.isFinishing)
        submit("张三", "11010519491231002X", "认证成功")
        waitFor { page.isFinishing }
    }
}
