/*
 * Robolectric tests for PaintActivity, which sends a drawing prompt to the TestServer and shows
 * the returned image as a chat row. They cover the login dialog for a logged-out send, favouriting
 * and deleting a picture, a refused prompt that is sent again, clearing the history, a
 * function-bar question, and an activity opened without a model. Each test starts logged out with
 * an empty chat database. Rows are read from the message adapter, and saved() reads what was
 * stored for the painter "P9". Some checks wait for both the screen and the database, because
 * writes and list updates finish at different times.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.chatai.App
import com.brivaza.chatai.databinding.ItemChatFunctionBarCellBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarContainerBinding
import com.brivaza.chatai.databinding.ItemChatSendMessageBinding
import com.brivaza.chatai.databinding.ItemPaintReceiveMessageBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.PainterConfig
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.clearChatDb
import com.brivaza.chatai.vms.rowBinding
import com.brivaza.chatai.vms.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaintActivityTest {
    @get:Rule
    val server = TestServer()

    @Before
    fun clear() {
        // Every test starts logged out with an empty chat database, so row counts and saved()
        // start from zero.
        UserManager.logoutLocal()
        clearChatDb()
    }

    /** Opens a painter as the assistant tab does (from its activity). */
    private fun open(vararg functions: AssistantFunctionMessage<Any>): PaintActivity {
        // A plain activity launches the painter through openActivity, and the intent it started is
        // used to build PaintActivity, just as the app's own launch would be.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaintActivity.openActivity(tab, AssistantPaintModel(PainterConfig()).apply {
            id = "P9"; title = "画家"; info = ""
            // A function bar is set only when questions are passed, as one group "g1" holding them
            // all.
            if (functions.isNotEmpty()) functionBar = listOf(AssistantFunctionGroup(id, "g1", "风格", functions.toList()))
        })
        val paint = Robolectric.buildActivity(PaintActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        assertEquals("画家", paint.vb.tvTitle.text.toString())
        return paint
    }

    @Suppress("UNCHECKED_CAST")
    private val PaintActivity.rows get() = (vb.rvMessages.adapter as ListAdapter<ChatMessage<*>>).items

    /**
     * rowBinding returns the binding for the row at that adapter position, cast to the type the
     * caller asks for.
     */
    private fun <B> PaintActivity.row(pos: Int): B = vb.rvMessages.rowBinding(pos)

    private fun PaintActivity.send(text: String) {
        vb.etText.setText(text)
        vb.btnSend.performClick()
        // Sending is finished once the last row is no longer active or its state is 2; polling is
        // needed because the reply arrives later.
        waitFor { rows.lastOrNull()?.isActive() == false || rows.lastOrNull()?.state == 2 }
    }

    private fun PaintActivity.confirm(tag: String) {
        // Running the main looper lets the dialog's fragment commit finish, so findFragmentByTag
        // can see it.
        shadowOf(Looper.getMainLooper()).idle()
        (supportFragmentManager.findFragmentByTag(tag) as ConfirmDialog).binding.rightButton.performClick()
    }

    /**
     * Stored messages are read on the IO dispatcher, because the database read runs off the main
     * thread.
     */
    private fun saved() = runBlocking { withContext(Dispatchers.IO) { ChatDbRepo.loadMessage("P9", Long.MAX_VALUE) } }

    @Test
    fun aPromptIsPaintedThenFavouritedAndDeletedLoggedOutItAsksToLogIn() {
        val paint = open()
        paint.vb.etText.setText("一只猫")
        paint.vb.btnSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A logged-out send opens the login dialog and adds no rows.
        assertNotNull(paint.supportFragmentManager.findFragmentByTag("login_dialog"))
        assertTrue(paint.rows.isEmpty())

        server.login("pa1")
        paint.send("一只猫")
        // After a successful send the input box is emptied.
        assertEquals("", paint.vb.etText.text.toString())
        val image = paint.rows.last()
        // The prompt row (type 2) comes first and then the image row (type 6), whose content is
        // the image URL: server URL, "paint/", six hex digits and ".png".
        assertEquals(listOf(2, 6), paint.rows.map { it.type })
        assertTrue((image.content as String).matches(Regex("${App.settings.serverUrl()}paint/[0-9a-f]{6}\\.png")))
        val item = paint.row<ItemPaintReceiveMessageBinding>(1)
        // The image row shows the picture and hides the text view.
        assertTrue(item.ivImage.isShown && !item.tvContent.isShown)
        waitFor { item.ivImage.drawable != null }

        item.tvFavorite.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals("已收藏", paint.row<ItemPaintReceiveMessageBinding>(1).tvFavorite.text.toString())

        // The test waits until both rows are stored, so that deleting is checked against real
        // database rows.
        waitFor { saved().size == 2 }
        paint.row<ItemPaintReceiveMessageBinding>(1).tvDelete.performClick()
        paint.confirm("delete info")
        waitFor { paint.rows.isEmpty() && saved().isEmpty() }
    }

    @Test
    fun aRefusedPromptIsResentAndHistoryIsCleared() {
        server.login("pa2")
        // useUp makes the server refuse painting, so the prompt stays alone with the refusal shown
        // on its row and in a toast.
        server.useUp()
        val paint = open()
        paint.send("山水")
        val prompt = paint.row<ItemChatSendMessageBinding>(0)
        assertEquals(1, paint.rows.size)
        assertEquals("免费次数用完，请购买会员", prompt.tvError.text.toString())
        assertEquals("免费次数用完，请购买会员", ShadowToast.getTextOfLatestToast())

        runBlocking { NetRepo.get().completeTask(1) }
        Thread.sleep(1100)
        prompt.tvResend.performClick()
        // Resend completes the existing prompt with an image instead of adding a second prompt, so
        // only one type 2 row holds "山水".
        waitFor { paint.rows.size == 2 && paint.rows.last().isSuccess() }
        assertEquals(listOf("山水"), paint.rows.filter { it.type == 2 }.map { it.content })

        waitFor { saved().size == 2 }
        // Clearing, once confirmed in the "clear_history" dialog, empties both the list and the
        // stored messages.
        paint.vb.ivClear.performClick()
        paint.confirm("clear_history")
        waitFor { paint.rows.isEmpty() && saved().isEmpty() }
    }

    @Test
    fun aFunctionBarQuestionIsAnsweredLocallyThenPainted() {
        server.login("pa3")
        val paint = open(AssistantFunctionMessage("画只猫", "一只橘猫在窗台上晒太阳"))
        // Before anything is sent, the only row is the function bar (type 3).
        waitFor { paint.rows.singleOrNull()?.type == 3 }
        val cell = paint.row<ItemChatFunctionBarContainerBinding>(0).rvGroups.getChildAt(0).let { ItemChatFunctionBarCellBinding.bind(it) }
        (cell.containerMessages.getChildAt(0) as TextView).performClick()
        waitFor { paint.rows.last().let { it.type == 6 && it.isSuccess() } }
        assertEquals(listOf(3, 2, 1, 6), paint.rows.map { it.type })
        assertEquals("一只橘猫在窗台上晒太阳", paint.rows[2].content)
        assertTrue((paint.rows[3].content as String).startsWith("${App.settings.serverUrl()}paint/"))
        // The user's free count reaches 9 after this one painting.
        waitFor { UserManager.userInfo.value?.freeTimes == 9 }
    }

    @Test
    fun withoutAModelItClosesQuietly() {
        // Without a model in the intent, create finishes the activity at once and shows "数据异常".
        val paint = Robolectric.buildActivity(PaintActivity::class.java).create()
        assertTrue(paint.get().isFinishing)
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast())
        paint.destroy()
    }
}
