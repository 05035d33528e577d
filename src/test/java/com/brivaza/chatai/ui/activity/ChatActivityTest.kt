/*
 * Drives ChatActivity inside FragmentContainerActivity against TestServer and the real chat
 * database. The tests cover the opening guide and function bar, sending with login and length
 * checks, a streamed reply read aloud, paging older history, deleting, favouriting and clearing,
 * switching roles, the out-of-uses row, and press-to-talk recording. open() starts the chat
 * through the same intents the app uses, keeps the activity controller in host and waits for the
 * first rows. Each test starts logged out with an empty chat database. The helpers read the
 * adapter's rows, bind a row's views and wait for a reply.
 */
package com.brivaza.chatai.ui.activity

import android.Manifest
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.brivaza.base.ui.activity.FragmentContainerActivity
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.chatai.App
import com.brivaza.chatai.databinding.ItemChatBuyVipBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarContainerBinding
import com.brivaza.chatai.databinding.ItemChatFunctionBarCellBinding
import com.brivaza.chatai.databinding.ItemChatReceiveMessageBinding
import com.brivaza.chatai.databinding.ItemChatSendMessageBinding
import com.brivaza.chatai.model.AssistantFunctionGroup
import com.brivaza.chatai.model.AssistantFunctionMessage
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.ExampleMessage
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.vms.RoleSettingVm
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.clearChatDb
import com.brivaza.chatai.vms.rowBinding
import com.brivaza.chatai.vms.waitFor
import com.brivaza.common.ai.R
import com.zlw.main.recorderlib.recorder.RecordService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @get:Rule
    val server = TestServer()
    /**
     * The controller is kept so that tests can pause the host and read the activities it started.
     */
    private lateinit var host: ActivityController<FragmentContainerActivity>

    @Before
    fun clear() {
        UserManager.logoutLocal()
        clearChatDb()
    }

    /** Opens the chat as the app does: the default one (no model) or [model]'s. */
    private fun open(model: AssistantTextModel? = null): ChatActivity {
        val app = App.instance
        if (model == null) FragmentContainerActivity.start(app, ChatActivity::class.java) else ChatActivity.start(app, model)
        // The started intent is taken from the application shadow, so the activity gets the same
        // extras the app would pass.
        host = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val chat = host.get().supportFragmentManager.findFragmentByTag(ChatActivity::class.java.name) as ChatActivity
        // started: the guide, the function bar, then the assistant's role
        waitFor { chat.chatVm.pageState.value == true && (model == null || chat.rows.any { it.type == 3 }) }
        return chat
    }

    private fun assistant(id: String, role: String? = null, vararg questions: String) =
        AssistantTextModel(RoleConfig(role)).apply {
            this.id = id; title = "诗人"; info = ""
            guideMessage = ExampleMessage("你是谁", "我是诗人")
            // Every function question is answered with 答： followed by the question text.
            functionBar = listOf(AssistantFunctionGroup(id, "g1", "写作", questions.map { AssistantFunctionMessage<RoleConfig>(it, "答：$it") }))
        }

    @Suppress("UNCHECKED_CAST")
    private val ChatActivity.rows get() = (vb.rvGroup.adapter as ListAdapter<ChatMessage<*>>).items
    /**
     * displayText wins over content when both exist.
     */
    private val ChatActivity.texts get() = rows.map { it.displayText ?: it.content?.toString() }

    private fun <B> ChatActivity.row(pos: Int): B = vb.rvGroup.rowBinding(pos)

    private fun ChatActivity.last(type: Int) = rows.indexOfLast { it.type == type }

    /** Types [text] and taps send; waits for the reply (or the failed message). */
    private fun ChatActivity.send(text: String): ChatMessage<*> {
        vb.etText.setText(text)
        vb.btnSend.performClick()
        // The wait ends when the last row is a finished type 1 reply, a row with state 2 (the
        // failed message) or a type 5 buy-VIP row.
        waitFor(200) { rows.last().let { it.type == 1 && !it.isActive() || it.state == 2 || it.type == 5 } }
        return rows.last()
    }

    private fun ChatActivity.dialog(tag: String): androidx.fragment.app.Fragment? {
        // Dialogs attach only after the main looper runs, so it is drained before the fragment is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return childFragmentManager.findFragmentByTag(tag)
    }

    private fun ChatActivity.confirm(tag: String) = (dialog(tag) as ConfirmDialog).binding.rightButton.performClick()


    @Test
    fun aChatOpensWithTitleGuideAndFunctionBarWhoseQuestionsAnswerAndRefresh() {
        val default = open()
        assertEquals("全能助手", default.vb.tvName.text.toString())
        // The default chat opens with no rows.
        assertTrue(default.rows.isEmpty())

        val chat = open(assistant("prompt_poet", "你是诗人", "写首诗"))
        assertEquals("诗人", chat.vb.tvName.text.toString())
        waitFor { chat.texts.contains("我是诗人") }
        // The guide question and answer are the first two rows.
        assertEquals(listOf("你是谁", "我是诗人"), chat.texts.take(2))
        val bar = chat.row<ItemChatFunctionBarContainerBinding>(chat.last(3))
        // The refresh control stays hidden for any assistant other than the main one.
        assertFalse(bar.containerRefresh.isShown)
        val cell = bar.rvGroups.getChildAt(0).let { ItemChatFunctionBarCellBinding.bind(it) }
        assertEquals("写作", cell.tvTitle.text.toString())
        (cell.containerMessages.getChildAt(0) as TextView).performClick()
        // Tapping a bar question sends it, and the canned answer arrives with state 1.
        waitFor { chat.texts.last() == "答：写首诗" && chat.rows.last().state == 1 }
        assertEquals("写首诗", chat.texts[chat.texts.size - 2])

        // the main assistant's bar offers "换一批": a fresh pick of two of its questions
        val main = open(assistant("AI_ASSISTANT", null, "一", "二", "三", "四", "五", "六"))
        waitFor { main.last(3) >= 0 }
        val row = main.rows[main.last(3)]
        val first = row.content
        val refresh = main.row<ItemChatFunctionBarContainerBinding>(main.last(3)).containerRefresh
        assertTrue(refresh.isShown)
        // Five refreshes are made, and the questions of the single group are read after each one.
        val picks = (1..5).map {
            refresh.performClick()
            @Suppress("UNCHECKED_CAST")
            (row.content as List<AssistantFunctionGroup<RoleConfig>>).single().messages.map { m -> m.q }
        }
        // Every pick holds one or two questions, and the row's content is a new object, not the
        // first list.
        assertTrue(picks.all { it.size in 1..2 } && row.content !== first)
        // Picks of two from six questions should not all be the same across five refreshes.
        assertTrue(picks.toSet().size > 1)
    }

    @Test
    fun sendingChecksLoginEmptyAndLengthThenTheReplyStreamsInAndCanBeReadAloud() {
        val chat = open()
        chat.vb.etText.setText("你好")
        chat.vb.btnSend.performClick()
        // When logged out, send opens the login dialog and no row is added.
        assertNotNull(chat.dialog("login_dialog"))
        assertTrue(chat.rows.isEmpty())

        server.login("c1")
        chat.vb.etText.setText("   ")
        chat.vb.btnSend.performClick()
        // Text of only spaces counts as empty and is refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        chat.vb.etText.setText("字".repeat(1501))
        // The counter shows 1501 against the 1500 limit, and send is refused with a toast, so no
        // row is added.
        assertEquals("1501/1500", chat.vb.tvInputLen.text.toString())
        assertTrue(chat.vb.btnSend.isShown)
        chat.vb.btnSend.performClick()
        assertEquals("内容不能大于1500", ShadowToast.getTextOfLatestToast())
        assertTrue(chat.rows.isEmpty())

        val states = mutableListOf<Int>()
        // The state of every type 1 update is recorded, so the streaming order can be checked.
        chat.chatVm.messageUpdate.observeForever { if (it.type == 1) states += it.state }
        val text = "#slow# 讲个笑话吧"
        val reply = chat.send(text)
        assertEquals("", chat.vb.etText.text.toString())
        assertEquals("0/1500", chat.vb.tvInputLen.text.toString())
        // The sent text comes back in the echo with every character counted, and only one message
        // is counted as context.
        assertEquals(listOf(text, "你说的是「$text」。上下文共1条消息，约${text.length}字。"), chat.texts)
        // The reply passes through states 0, 3 and 1 in that order.
        assertEquals(listOf(0, 3, 1), states.distinct())

        val bubble = chat.row<ItemChatReceiveMessageBinding>(1)
        assertEquals(reply.content, bubble.tvContent.text.toString())
        bubble.tvSpeak.performClick()
        val tts = shadowOf(chat.getTts().engine)
        // The speak button hands the reply's content to the text-to-speech engine.
        assertEquals(reply.content, tts.lastSpokenText)
        assertFalse(tts.isStopped)
        host.pause()
        // Pausing the host stops the speech.
        assertTrue(tts.isStopped)
    }

    @Test
    fun olderHistoryPagesInAndRepliesAreDeletedFavouritedAndCleared() {
        val model = assistant("poet")
        runBlocking {
            (1..45).forEach { i ->
                val q = ChatMessage<String>(2, "问$i", 1, "q$i", time = i * 10L)
                ChatDbRepo.saveMessage("poet", q)
                ChatDbRepo.saveMessage("poet", ChatMessage<String>(1, "答$i", 1, "a$i", q, time = i * 10L + 1))
            }
        }
        val chat = open(model)
        waitFor { chat.texts.contains("我是诗人") }
        // The first page is the newest 40 messages, which are pairs 26 to 45. Row 40 right after
        // them is the history divider.
        assertEquals(listOf("问26", "答26"), chat.texts.take(2))
        assertEquals("以上是历史消息", chat.texts[40])

        chat.vb.refreshLayout.autoRefresh()
        waitFor { chat.rows.size > 44 && !chat.vb.refreshLayout.isRefreshing }
        // The pull-to-refresh loads the next 40 older messages, pairs 6 to 25, above the others.
        assertEquals(listOf("问6", "答6"), chat.texts.take(2))

        val reply = chat.rows.indexOfFirst { it.id == "a30" }
        chat.row<ItemChatReceiveMessageBinding>(reply).tvDelete.performClick()
        chat.confirm("delete info")
        waitFor { chat.texts.none { it == "问30" || it == "答30" } }
        // Deleting the reply removes both it and its question, from the list and from the
        // database.
        assertNull(runBlocking { ChatDbRepo.messageDao().findById("a30") ?: ChatDbRepo.messageDao().findById("q30") })

        val kept = chat.rows.indexOfFirst { it.id == "a31" }
        chat.row<ItemChatReceiveMessageBinding>(kept).tvFavorite.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // After a successful favourite, the row's label changes.
        assertEquals("已收藏", chat.row<ItemChatReceiveMessageBinding>(kept).tvFavorite.text.toString())

        chat.vb.ivClearHistory.performClick()
        chat.confirm("clear_history")
        waitFor { chat.texts.take(2) == listOf("你是谁", "我是诗人") && chat.rows[1].state == 1 }
        // Clearing leaves only the guide pair and the function bar, and the stored history is
        // gone.
        assertEquals(listOf(2, 1, 3), chat.rows.map { it.type })
        assertTrue(runBlocking { ChatDbRepo.loadMessage("poet", Long.MAX_VALUE) }.isEmpty())
    }

    @Test
    fun aRoleChosenInTheListOrClearedInTheMoreMenuShapesTheNextReply() {
        server.login("c2")
        val chat = open(assistant("poet", "你是诗人"))
        chat.vb.ivSetting.performClick()
        val intent = shadowOf(host.get()).nextStartedActivityForResult.intent
        // The settings button starts the role list for a result, passing the current config with
        // its role text.
        assertTrue(intent.getStringExtra("KEY_CONFIG")!!.contains("你是诗人"))
        val list = Robolectric.buildActivity(RoleSettingListActivity::class.java, intent).setup().get()
        waitFor { list.vb.rvRoles.adapter!!.itemCount == 4 }
        list.vb.rvRoles.measure(0, 0)
        list.vb.rvRoles.layout(0, 0, 1080, 4000)
        list.vb.rvRoles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The list's result is handed back to the host, which restarts the session and adds a
        // notice row.
        shadowOf(host.get()).receiveResult(intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertEquals("角色设定已切换, 已经为您开启新的会话", chat.texts.last())
        val translator = RoleSettingVm.presetRoles[1].role!!
        // The context is the translator role plus 你好, so two messages and the role length plus 2
        // characters.
        assertEquals("上下文共2条消息，约${translator.length + 2}字。", chat.send("你好").content.toString().substringAfter("」。"))

        fun more(item: Int) {
            chat.vb.btnMore.performClick()
            val popup = shadowOf(App.instance).latestPopupWindow
            popup.contentView.findViewById<View>(item).performClick()
            // Choosing a menu item closes the popup.
            assertFalse(popup.isShowing)
        }
        more(R.id.tvClearRole)
        assertEquals("角色设定已切换, 已经为您开启新的会话", chat.texts.last())
        Thread.sleep(1100)
        // With the role cleared, the context is only 再见: one message of 2 characters.
        assertEquals("上下文共1条消息，约2字。", chat.send("再见").content.toString().substringAfter("」。"))
        more(R.id.tvResetSession)
        assertEquals("已经为您开启新的会话", chat.texts.last())
    }

    @Test
    fun outOfFreeUsesTheBuyVipRowOpensTheVipPageAndAResendGoesThroughWithUsesBack() {
        server.login("c3")
        server.useUp()
        val chat = open()
        val vip = chat.send("你好")
        // With no free uses left, the reply is a type 5 buy-VIP row.
        assertEquals(5, vip.type)
        assertEquals("免费次数用完，请购买会员", vip.content)
        val sent = chat.row<ItemChatSendMessageBinding>(0)
        assertEquals("免费次数用完，请购买会员", sent.tvError.text.toString())
        // The sent bubble shows the notice as its error and offers a resend.
        assertTrue(sent.tvResend.isShown)

        chat.row<ItemChatBuyVipBinding>(1).root.performClick()
        // When logged in, tapping the buy-VIP row starts BuyVipActivity.
        assertEquals(BuyVipActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        UserManager.logoutLocal()
        chat.row<ItemChatBuyVipBinding>(1).root.performClick()
        // When logged out, the same tap opens the login dialog.
        assertNotNull(chat.dialog("login_dialog"))

        server.login("c3")
        // Completing a task and reloading the user gives free uses back before the resend.
        runBlocking { NetRepo.get().completeTask(1); NetRepo.get().userInfo() }
        Thread.sleep(1100)
        sent.tvResend.performClick()
        waitFor(200) { chat.rows.last().let { it.type == 1 && it.state == 1 } }
        assertEquals(listOf("免费次数用完，请购买会员", "你好"), chat.texts.take(2))
        // After the resend the chat holds three rows, ending with a finished reply.
        assertEquals(3, chat.rows.size)
    }

    /** A touch at [y] from the view's top. */
    private fun touch(view: View, action: Int, y: Float): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // The x position sits 10 pixels inside the view's left edge, and y is measured from its
        // top, so a negative y lands above it.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10f, at[1] + y, 0))
    }

    @Test
    fun pressToTalkRecordsWhenAllowedAndTheRecognisedTextIsSent() {
        val app = shadowOf(App.instance)
        val chat = open()
        // This switches the input from the keyboard to press-to-talk.
        chat.vb.ivInputFlag.performClick()
        val talk = chat.vb.tvSpeech
        assertTrue(talk.isShown)

        touch(talk, MotionEvent.ACTION_DOWN, 0f)
        assertNull(app.nextStartedService)
        // Without the audio permission, a press asks for it and starts no recording service.
        assertTrue(shadowOf(host.get()).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))

        app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        touch(talk, MotionEvent.ACTION_DOWN, 0f)
        // With the permission granted, the login check comes next and then the free-use check.
        // Neither one starts the service.
        assertNotNull(chat.dialog("login_dialog"))
        server.login("c4")
        server.useUp()
        touch(talk, MotionEvent.ACTION_DOWN, 0f)
        val vipDialog = chat.dialog("vip_dialog")!!
        assertEquals("免费次数用完，请购买会员", vipDialog.requireArguments().getString("key_title"))
        assertNull(app.nextStartedService)

        server.login("c5")
        // The fake audio source fills every read after 5 ms, so the recording file keeps growing.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(a: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(5)
                return size
            }
        })
        fun press(): Pair<File, ServiceController<RecordService>> {
            touch(talk, MotionEvent.ACTION_DOWN, 0f)
            val start = app.nextStartedService
            // The start intent carries action 1 and a file path inside RecordService's record
            // directory.
            assertEquals(1, start.getIntExtra("action_type", 0))
            val file = File(start.getStringExtra("path")!!)
            assertEquals(File(RecordService.getRecordConfig().recordDir), file.parentFile)
            assertTrue(chat.vb.recordView.isShown)
            // Robolectric does not run started services, so the service is built from the intent
            // and driven by hand.
            val service = Robolectric.buildService(RecordService::class.java, start).create().startCommand(0, 1)
            waitFor(10) { file.length() > 4000 }
            return file to service
        }
        fun release(y: Float, service: ServiceController<RecordService>) {
            touch(talk, MotionEvent.ACTION_UP, y)
            // Releasing sends the next service intent, which is delivered as a second start
            // command.
            service.withIntent(app.nextStartedService).startCommand(0, 2)
        }

        val (file, service) = press()
        release(0f, service)
        waitFor { chat.vb.etSpeechInput.text.startsWith("语音时长约") }
        // Releasing in place turns the recording into text beginning 语音时长约, and the file is
        // deleted.
        assertFalse(file.exists())
        val text = chat.vb.etSpeechInput.text.toString()
        chat.vb.ivSpeechRight.performClick()
        waitFor(200) { chat.rows.lastOrNull()?.let { it.type == 1 && it.state == 1 } == true }
        // Confirming sends the recognised text as the first row.
        assertEquals(text, chat.texts.first())
        assertFalse(chat.vb.containerRecordView.isShown)

        Thread.sleep(1100)
        val (cancelled, again) = press()
        // Releasing 150 pixels above the button cancels the recording. A toast is shown, the file
        // is deleted and no rows are added.
        release(-150f, again)
        assertEquals("已取消", ShadowToast.getTextOfLatestToast())
        waitFor { !cancelled.exists() }
        assertEquals(2, chat.rows.size)
        assertFalse(chat.vb.containerRecordView.isShown)
    }
}
