/*
 * Robolectric tests for WriterActivity and its editor. A page is built from a WriterModel's
 * options, and each option adds a label followed by its input. The TestServer reply echoes the
 * prompt, which is built from the intro, each option in formatSort order and the model's format.
 * The tests also check length limits, copying and favouriting, and the add-to-home button, which
 * keeps between one and six writers on home. Finally, the editor's test button opens an unsaved
 * draft as a page, and generating from it is checked.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.brivaza.base.utils.gson
import com.brivaza.chatai.model.AiOptionInputType
import com.brivaza.chatai.model.WriterEditOption
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.vms.TestServer
import com.brivaza.chatai.vms.clearMyWriters
import com.brivaza.chatai.vms.seedWriters
import com.brivaza.chatai.vms.waitFor
import com.brivaza.common.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WriterActivityTest {
    @get:Rule
    val server = TestServer()

    /**
     * Builds an option with its title, input type and formatSort; block sets any further fields.
     */
    private fun option(title: String, type: AiOptionInputType, sort: Int, block: WriterEditOption.() -> Unit = {}) =
        WriterEditOption().apply { this.title = title; inputType = type; formatSort = sort; block() }

    /**
     * "体裁" has formatSort 1 and "主题" has 2, so the prompt puts 体裁 before 主题 even though the page
     * shows 主题 first.
     */
    private val poem = WriterModel(
        "poem", "写诗", null, "写一首小诗", "请写一首诗", format = "要求押韵", options = listOf(
            option("主题", AiOptionInputType.TEXT, 2) { minLen = 2; maxLen = 6; format = "主题是%s" },
            option("体裁", AiOptionInputType.SELECT, 1) { extras = listOf("五言", "七言") }
        )
    )

    /** Opens the page as the writer tab does. */
    private fun open(model: WriterModel): WriterActivity {
        // A plain activity calls start, and the intent it started is used to build the page, as
        // the writer tab would.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WriterActivity.start(host, model)
        return Robolectric.buildActivity(WriterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun generatesFromTheFilledOptionsThenCopiesAndKeepsTheResult() {
        server.login("writer")
        val page = open(poem)
        // Each option adds a label followed by its input, so child 1 is the 主题 text box and child
        // 3 the 体裁 spinner.
        val theme = page.vb.containerOptions.getChildAt(1) as EditText
        (page.vb.containerOptions.getChildAt(3) as Spinner).setSelection(1)
        // "春" is 1 character, under the minimum of 2, and "春天的第一场雨" is 7, over the maximum of 6;
        // both are refused by toast before any request is made.
        for ((text, error) in listOf("春" to "「主题」至少输入2个字", "春天的第一场雨" to "「主题」最多输入6个字")) {
            theme.setText(text)
            page.vb.btnGenerate.performClick()
            assertEquals(error, ShadowToast.getTextOfLatestToast())
        }
        assertEquals("", page.vb.tvResult.text.toString())

        theme.setText("春天的雨")
        page.vb.btnGenerate.performClick()
        waitFor { page.vm.getCompletedText() != null }
        // "春天的雨" (4 characters) passes. The prompt is "请写一首诗", then 体裁 rendered as "体裁：七言" with no
        // format, then "主题是%s" filled in, then "要求押韵", joined by newlines.
        assertEquals("你说的是「请写一首诗\n体裁：七言\n主题是春天的雨\n要求押韵」。上下文共2条消息，约34字。", page.vb.tvResult.text.toString())

        page.vb.btnCopy.performClick()
        val clip = (page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Copy puts the exact completed text on the clipboard.
        assertEquals(page.vm.getCompletedText(), clip.getItemAt(0).text)
        page.vb.btnFavorite.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
    }

    @Test
    fun addToHomeKeepsOneToSixWriters() {
        clearMyWriters()
        val ids = (1..7).map { "w$it" }
        // Seven writers are seeded; the "finally" block resets the seed so later tests see an
        // empty catalogue.
        seedWriters(ids, true)
        try {
            // tap opens a writer, waits until the page knows whether the writer is on home, clicks
            // the button and returns the new label, or the old label when only a toast appeared.
            fun tap(id: String): String {
                val page = open(WriterModel(id, id, null, "", ""))
                waitFor { page.vm.writerInList.value != null }
                val before = page.vb.btnAddHome.text
                page.vb.btnAddHome.performClick()
                waitFor { page.vb.btnAddHome.text != before || ShadowToast.shownToastCount() > 0 }
                return page.vb.btnAddHome.text.toString()
            }
            // home starts as the first group's first two
            assertEquals("添加到首页", tap("w1"))
            assertEquals("从首页移除", tap("w2"))
            assertEquals("首页最少保留一项创作功能，可去首页调整", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
            // Adding w3 to w7 brings home to six writers, and adding w1 back is then refused with
            // the maximum toast.
            ids.drop(2).forEach { assertEquals("从首页移除", tap(it)) }
            assertEquals("添加到首页", tap("w1"))
            assertEquals("首页最多可添加6创作功能，可去首页调整", ShadowToast.getTextOfLatestToast())
        } finally {
            seedWriters(emptyList(), false)
        }
    }

    @Test
    fun theEditorsTestOpensTheDraftAsTypedAndGeneratesFromIt() {
        server.login("editor")
        val editor = Robolectric.buildActivity(WriterFunctionalEditActivity::class.java).setup().get()
        editor.vb.etTitle.setText("小诗工坊")
        editor.vb.etInfo.setText("请写一首诗")
        editor.vb.etFormat.setText("要求押韵")
        fun addRow(vararg fields: Pair<Int, String>, type: Int = 0): View {
            editor.vb.btnAddOption.performClick()
            val row = editor.vb.rvOptions.getChildAt(editor.vb.rvOptions.childCount - 1)
            fields.forEach { (id, text) -> row.findViewById<EditText>(id).setText(text) }
            row.findViewById<Spinner>(R.id.spInputType).setSelection(type)
            return row
        }
        // 主题 is a text option with formatSort 1; 行数 (type 1) and 体裁 (type 2) set no sort, and the
        // expected prompt places them before 主题.
        addRow(R.id.etTitle to "主题", R.id.etMinLen to "2", R.id.etMaxLen to "6", R.id.etFormat to "主题是%s", R.id.etFormatSort to "1")
        addRow(R.id.etTitle to "行数", R.id.etMinLen to "1", R.id.etMaxLen to "2", type = 1)
        // The empty entry in "五言,,七言" is dropped, so the test page's spinner has 2 items.
        addRow(R.id.etTitle to "体裁", R.id.etExtras to "五言,,七言", type = 2).findViewById<View>(R.id.ivFill).performClick()
        // The fourth row is deleted again, leaving 3 option rows.
        addRow(R.id.etTitle to "多余").findViewById<View>(R.id.ivDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, editor.vb.rvOptions.childCount)

        // The test button opens a WriterActivity for the draft as typed, without saving it.
        editor.vb.btnTest.performClick()
        val page = Robolectric.buildActivity(WriterActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        assertEquals("小诗工坊", page.vb.tvTitle.text.toString())
        val inputs = page.vb.containerOptions
        // Three options give six children: three labels and three inputs.
        assertEquals(6, inputs.childCount)
        // Type 1 (行数) becomes a number-only input.
        assertEquals(InputType.TYPE_CLASS_NUMBER, (inputs.getChildAt(3) as EditText).inputType)
        assertEquals(2, (inputs.getChildAt(5) as Spinner).adapter.count)
        (inputs.getChildAt(1) as EditText).setText("春")
        page.vb.btnGenerate.performClick()
        assertEquals("「主题」至少输入2个字", ShadowToast.getTextOfLatestToast())
        (inputs.getChildAt(1) as EditText).setText("春雨")
        (inputs.getChildAt(3) as EditText).setText("4")
        (inputs.getChildAt(5) as Spinner).setSelection(1)
        page.vb.btnGenerate.performClick()
        waitFor { page.vm.getCompletedText() != null }
        // The prompt lists 行数 and 体裁 before "主题是春雨", then "要求押韵".
        assertEquals("你说的是「请写一首诗\n行数：4\n体裁：七言\n主题是春雨\n要求押韵」。上下文共2条消息，约37字。", page.vb.tvResult.text.toString())
    }
}
