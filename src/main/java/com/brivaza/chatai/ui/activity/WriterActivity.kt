/*
 * Shows a writer parsed from intent JSON and builds one input per option, storing a reader for
 * each. generate reads every input, checks the lengths, remembers the values and sends WriterVm a
 * request text together with a pending reply. The text joins the writer's info, the formatted
 * options and its return format. The view model's messages drive the result text and writerInList
 * the add-home label. Copy and favourite act on the latest reply, and favourite also uses the
 * values that produced it.
 */
package com.brivaza.chatai.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.safe
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.databinding.ActivityWriterBinding
import com.brivaza.chatai.model.AiOptionInputType
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.ChatType
import com.brivaza.chatai.model.OptionValue
import com.brivaza.chatai.model.WriterEditOption
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.vms.WriterVm
import com.brivaza.common.ai.R
import kotlinx.coroutines.launch

/**
 * A writer (model JSON under [KEY_WRITER]): its options filled in, text generated from them, then
 * copied, kept as a favourite, or the writer put on / taken off the home list.
 */
class WriterActivity : VBActivity<ActivityWriterBinding>() {
    val vm: WriterVm by viewModels()
    /**
     * Assigned in initView before anything reads it; the error path finishes before any listener
     * can touch it.
     */
    lateinit var model: WriterModel

    /** Each option with the reader of its input. */
    private val inputs = ArrayList<Pair<WriterEditOption, () -> String>>()

    /** The option values of the last generated text. */
    private var values = emptyList<OptionValue>()

    override fun initView(savedInstanceState: Bundle?) {
        // A null from the extra or from safe leads to finish and a return from initView, so no
        // views or listeners are set.
        model = intent.getStringExtra(KEY_WRITER)?.let { safe { gson.fromJson(it, WriterModel::class.java) } }
            ?: run { showToast("数据错误"); finish(); return }
        vb.tvTitle.text = model.title
        vb.tvDesc.text = model.desc
        model.options.forEach(::addOption)
        vb.btnGenerate.setOnClickListener { generate() }
        vb.btnCopy.setOnClickListener {
            // With no completed text, the tap only shows a hint to generate first.
            val text = vm.getCompletedText() ?: return@setOnClickListener showToast("请先生成内容")
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(model.title, text))
            showToast("已复制")
        }
        vb.btnFavorite.setOnClickListener {
            lifecycleScope.launch {
                // Favouriting needs a current message and saves values from the last generate, not
                // what the fields hold now.
                val msg = vm.messages.value
                showToast(if (msg != null && ChatDbRepo.favoriteWriter(model, msg, values)) "收藏成功" else "收藏失败")
            }
        }
        vb.btnAddHome.setOnClickListener { vm.switchWriter(model) }
        vm.messages.observe(this) {
            // State 0 shows a generating placeholder; otherwise displayText takes precedence over
            // content.
            vb.tvResult.text = if (it.state == 0) "生成中…" else it.displayText ?: it.content
        }
        vm.writerInList.observe(this) { vb.btnAddHome.text = if (it) "从首页移除" else "添加到首页" }
        vm.checkStatus(model)
    }

    private fun addOption(option: WriterEditOption) {
        // Padding is in pixels: 24 above and 8 below each option title.
        vb.containerOptions.addView(TextView(this).apply { text = option.title; setPadding(0, 24, 0, 8) })
        if (option.inputType == AiOptionInputType.SELECT) {
            val spinner = Spinner(this)
            // A SELECT option with null extras gets an empty spinner, whose reader then gives an
            // empty string.
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, option.extras.orEmpty())
            vb.containerOptions.addView(spinner)
            // The reader captures the view, so its value is read when generate runs, not when the
            // option is added.
            inputs += option to { spinner.selectedItem?.toString().orEmpty() }
        } else {
            val edit = EditText(this)
            edit.hint = option.example
            edit.setBackgroundResource(R.drawable.chat_input)
            // NUMBER only changes the keyboard; the value is still read and sent as text.
            if (option.inputType == AiOptionInputType.NUMBER) edit.inputType = InputType.TYPE_CLASS_NUMBER
            vb.containerOptions.addView(edit)
            inputs += option to { edit.text.toString().trim() }
        }
    }

    /** Refuses a value outside its option's length limits (maxLen 0: no upper limit). */
    private fun generate() {
        // Every reader returns a non-null string, which the !! below relies on.
        val filled = inputs.map { (option, read) -> OptionValue(option, read()) }
        for ((o, value) in filled.map { it.option to it.value!! }) {
            val error = when {
                value.length < o.minLen -> "「${o.title}」至少输入${o.minLen}个字"
                // With minLen 2 and maxLen 10, "a" fails the first rule and 11 characters fail the
                // second, while 10 pass; with maxLen 0 the range 1 until length contains 0 never,
                // so there is no upper limit.
                o.maxLen in 1 until value.length -> "「${o.title}」最多输入${o.maxLen}个字"
                else -> continue
            }
            // Only the first failing option is reported, and values and the request stay
            // unchanged.
            return showToast(error)
        }
        values = filled
        // The pending reply carries req = send, which ties it to this request. For example, info
        // 写一首诗, an option 主题 with no format and the value 春天, and a blank format give 写一首诗 and
        // 主题：春天 on two lines, the blank part dropped.
        val send = ChatMessage(2, request(filled), 0)
        // A writer without its own role falls back to ChatType.WRITER's role.
        vm.sendMessage(model.role ?: ChatType.WRITER.role!!, send, ChatMessage(1, null, 0, req = send))
    }

    /**
     * The writer's info, then each option in formatSort order by its format ("%s" stands for the
     * value; none: "title：value"), then the writer's return format.
     */
    private fun request(filled: List<OptionValue>) = (listOf(model.info) + filled.sortedBy { it.option.formatSort }.map {
        (it.option.format?.takeIf { f -> "%s" in f } ?: "${it.option.title}：%s").replace("%s", it.value!!)
    } + model.format).filter { it.isNotBlank() }.joinToString("\n")

    companion object {
        const val KEY_WRITER = "writer_json"

        // The model travels as JSON under KEY_WRITER, the form initView parses back.
        fun start(context: Context, model: WriterModel) =
            context.startActivity(Intent(context, WriterActivity::class.java).putExtra(KEY_WRITER, model.toJson()))
    }
}
