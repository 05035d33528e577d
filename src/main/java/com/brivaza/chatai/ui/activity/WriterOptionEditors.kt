/*
 * Supplies the writer option editor's pieces: text watchers that write each field of a
 * WriterEditOption as the user types, a spinner adapter and listener for the input type, and click
 * listeners that remove a row or fill its format. Every widget in a row edits its option object in
 * place, so the writer model always holds the current values without a separate save step.
 * AfterTextWatcher also serves the chat and paint inputs.
 */
package com.brivaza.chatai.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.brivaza.chatai.databinding.ItemAiFunctionalEditOptionBinding
import com.brivaza.chatai.databinding.LayoutOptionInputTypeDownviewBinding
import com.brivaza.chatai.model.AiOptionInputType
import com.brivaza.chatai.model.WriterEditOption

/** Hands the text after each change to [set] (editor rows, the chat and paint inputs). */
abstract class AfterTextWatcher(private val set: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable reaches set as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = set(s?.toString().orEmpty())
}

class TitleWatcher(o: WriterEditOption) : AfterTextWatcher({ o.title = it })
/**
 * Empty or non-numeric text stores 0, so "12a" gives 0; for maxLen, 0 means no upper limit in
 * WriterActivity.generate.
 */
class MinLenWatcher(o: WriterEditOption) : AfterTextWatcher({ o.minLen = it.toIntOrNull() ?: 0 })
class MaxLenWatcher(o: WriterEditOption) : AfterTextWatcher({ o.maxLen = it.toIntOrNull() ?: 0 })
/**
 * "a, b,,c" gives a, " b" and c: blank pieces are dropped, the rest keep their spaces, and an
 * empty field gives an empty list.
 */
class ExtrasWatcher(o: WriterEditOption) : AfterTextWatcher({ o.extras = it.split(",").filter(String::isNotBlank) })
class FormatWatcher(o: WriterEditOption) : AfterTextWatcher({ o.format = it })
class ExampleWatcher(o: WriterEditOption) : AfterTextWatcher({ o.example = it })
class FormatSortWatcher(o: WriterEditOption) : AfterTextWatcher({ o.formatSort = it.toIntOrNull() ?: 0 })

class InputTypeSelectedListener(private val option: WriterEditOption, private val types: Array<AiOptionInputType>) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the same types array that the adapter shows, so both must be built from
        // one array.
        option.inputType = types[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** The input types by their display names. */
class OptionInputTypeAdapter(private val context: Context, private val types: Array<AiOptionInputType>) : BaseAdapter() {
    override fun getCount() = types.size
    override fun getItem(position: Int) = types[position]
    override fun getItemId(position: Int) = position.toLong()

    /**
     * A recycled convertView is reused as is; the layout must contain android.R.id.text1, or the
     * cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: LayoutOptionInputTypeDownviewBinding.inflate(LayoutInflater.from(context), parent, false).root).also {
            (it.findViewById(android.R.id.text1) as TextView).text = types[position].display
        }
}

/** Takes the row off the editor and its option off the writer. */
class OptionRemoveClickListener(
    private val activity: WriterFunctionalEditActivity,
    private val option: WriterEditOption,
    private val row: ItemAiFunctionalEditOptionBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The option leaves the list only when the list is mutable at runtime; with the as? cast,
        // any other list is left unchanged.
        activity.vb.rvOptions.removeView(row.root)
        (activity.writerModel.options as? MutableList)?.remove(option)
    }
}

/** Fills the row's format with the default one: "title：%s". */
class FillFormatClickListener(private val row: ItemAiFunctionalEditOptionBinding) : View.OnClickListener {
    /**
     * Uses the title field's current text, so 主题 gives 主题：%s, the form WriterActivity.request
     * fills with the value.
     */
    override fun onClick(v: View?) = row.formatInput.setText("${row.titleInput.text}：%s")
}
