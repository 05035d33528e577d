/*
 * Edits one writer definition in a form. bindWriter copies a WriterModel into the text fields and
 * adds one row per WriterEditOption. Each row's watchers and listeners write edits straight back
 * into that option object, so the options list follows the rows while the text fields do not
 * update writerModel. The screen opens with a fresh draft, and Reset replaces it with another.
 * Test reads the fields at tap time and combines them with the model's id, icon and live options.
 */
package com.brivaza.chatai.ui.activity

import android.os.Bundle
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.chatai.databinding.ActivityFunctionalEditBinding
import com.brivaza.chatai.databinding.ItemAiFunctionalEditOptionBinding
import com.brivaza.chatai.model.AiOptionInputType
import com.brivaza.chatai.model.ChatType
import com.brivaza.chatai.model.WriterEditOption
import com.brivaza.chatai.model.WriterModel
import java.util.UUID

class WriterFunctionalEditActivity : VBActivity<ActivityFunctionalEditBinding>() {
	/**
	 * Assigned by bindWriter during initView, before any button can be tapped; the Add and Test
	 * handlers read it.
	 */
	lateinit var writerModel: WriterModel

	override fun initView(savedInstanceState: Bundle?) {
		// Adds a blank row; its option joins writerModel.options.
		vb.btnAddOption.setOnClickListener { addOptionView(WriterEditOption().also { (writerModel.options as? MutableList)?.add(it) }) }
		// Rebinding drops every row and edit of the current draft; the new draft has a different
		// random id.
		vb.btnReset.setOnClickListener {
			bindWriter(createDraft())
		}
		vb.btnMenu.setOnClickListener {}
		vb.btnTest.setOnClickListener {
			// The test screen gets the draft as typed, taken at tap time.
			WriterActivity.start(this, WriterModel(writerModel.id, vb.etTitle.text.toString(), writerModel.icon, vb.etDesc.text.toString(), vb.etInfo.text.toString(),
				vb.etFormat.text.toString(), writerModel.options, vb.etRole.text.toString(), vb.etResult.text.toString()))
		}
		vb.btnSave.setOnClickListener {
		}
		bindWriter(createDraft())
	}

	fun bindWriter(writer: WriterModel) {
		this.writerModel = writer
		// Old rows are cleared first, otherwise rows of the previous model would stay above the
		// new ones.
		vb.rvOptions.removeAllViews()
		vb.etDesc.setText(writer.desc) //功能说明
		vb.etTitle.setText(writer.title)  //功能名称
		vb.etFormat.setText(writer.format) //返回格式
		vb.etInfo.setText(writer.info)
		// A null role shows ChatType.WRITER's default role, and a null result shows an empty
		// field.
		vb.etRole.setText(writer.role ?: ChatType.WRITER.role)
		vb.etResult.setText(writer.result ?: "")
		// Each row is wired to the very object held in writer.options, so row edits change this
		// model's list.
		writer.options.forEach(::addOptionView)
	}

	fun addOptionView(option: WriterEditOption) {
		// Not attached at inflate time; the finished row is added at the end with addView.
		val row = ItemAiFunctionalEditOptionBinding.inflate(layoutInflater, vb.rvOptions, false)
		row.deleteIcon.setOnClickListener(OptionRemoveClickListener(this, option, row))
		row.titleInput.setText(option.title)
		// The watchers capture the option, not the row, so typing mutates the option in place with
		// no save step.
		row.titleInput.addTextChangedListener(TitleWatcher(option))
		row.minLenInput.setText(option.minLen.toString())
		row.minLenInput.addTextChangedListener(MinLenWatcher(option))
		row.maxLenInput.setText(option.maxLen.toString())
		row.maxLenInput.addTextChangedListener(MaxLenWatcher(option))
		row.extrasInput.setText(option.extras?.joinToString(",") ?: "")
		row.extrasInput.addTextChangedListener(ExtrasWatcher(option))
		row.formatInput.setText(option.format)
		row.formatInput.addTextChangedListener(FormatWatcher(option))
		row.fillIcon.setOnClickListener(FillFormatClickListener(row))
		row.exampleInput.setText(option.example)
		row.exampleInput.addTextChangedListener(ExampleWatcher(option))
		row.formatSortInput.addTextChangedListener(FormatSortWatcher(option))
		// The spinner lists every AiOptionInputType in declaration order; indexOf gives -1 when
		// the option's type is absent, and the selection is then left unchanged.
		val types = AiOptionInputType.values()
		row.inputTypeSpinner.adapter = OptionInputTypeAdapter(row.root.context, types)
		row.inputTypeSpinner.onItemSelectedListener = InputTypeSelectedListener(option, types)
		val index = types.indexOf(option.inputType)
		if (index >= 0) {
			row.inputTypeSpinner.setSelection(index)
		}
		vb.rvOptions.addView(row.root)
	}

	companion object {
		/**
		 * The id is a random UUID with its four dashes removed, leaving 32 hex characters. Options
		 * is a mutable ArrayList, so the Add button's MutableList cast succeeds on a draft.
		 */
		private fun createDraft(): WriterModel {
			return WriterModel(
				UUID.randomUUID().toString().replace("-", ""),
				"",
				null,
				"",
				"",
				format = "",
				options = ArrayList<WriterEditOption>(),
			)
		}
	}

	override fun onBackPressed() {
		// Back navigation is disabled on this screen
	}
}
