/*
 * Shows a ConfirmDialog with a message but no title. It checks that each button runs its action
 * and that only the button set to dismiss removes the dialog.
 */
package com.brivaza.base.ui.dialogs

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun buttonsRunTheirActionsAndDismissWhenAsked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val dialog = ConfirmDialog().apply {
            message = "确定要删除该消息吗？"
            setNegative(text = "再想想", dismiss = false) { clicks += "negative" }
            setPositive(text = "确定", dismiss = true) { clicks += "positive" }
        }
        dialog.show(activity.supportFragmentManager, "confirm")
        // show commits a fragment transaction asynchronously, so the main looper is drained before
        // reading the binding.
        shadowOf(Looper.getMainLooper()).idle()
        val vb = dialog.binding
        assertEquals(View.GONE, vb.dialogTitle.visibility)
        assertEquals("确定要删除该消息吗？", vb.message.text.toString())
        assertEquals("再想想", vb.leftButton.text.toString())

        vb.leftButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With dismiss = false the negative action ran, yet the fragment is still registered under
        // its tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("confirm"))

        vb.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both actions ran once, in click order.
        assertEquals(listOf("negative", "positive"), clicks)
        assertNull(activity.supportFragmentManager.findFragmentByTag("confirm"))
    }
}
