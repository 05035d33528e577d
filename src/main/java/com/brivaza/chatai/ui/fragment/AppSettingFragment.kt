/*
 * Shows the chat model saved in App.settings and lets the user pick another from a fixed two-entry
 * list. The chosen index and model go to AiModelSelectAction.
 */
package com.brivaza.chatai.ui.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.chatai.App
import com.brivaza.chatai.databinding.FragmentAppSettingBinding
import com.brivaza.chatai.model.AiModelInfo
import com.brivaza.chatai.repo.net.model.ChatModel
import com.brivaza.common.ai.R

/** 应用设置: the chat model, picked from a list and saved ([AiModelSelectAction]), shown with its description. */
class AppSettingFragment : BaseFragment<FragmentAppSettingBinding>() {
    private val models = listOf(
        AiModelInfo(ChatModel.ZP_TURBO, "通用对话", "问答、写作、翻译都擅长"),
        AiModelInfo(ChatModel.ZP_CHARACTER, "角色扮演", "按角色设定说话")
    )

    override fun initView() {
        vb.root.findViewById<View>(R.id.top_back).setOnClickListener { requireActivity().onBackPressed() }
        // A saved model that is not in the list falls back to the first entry, so the row always
        // shows a name and description.
        val current = models.firstOrNull { it.model == App.settings.chatModel() } ?: models[0]
        vb.tvValueSetModel.text = current.display
        vb.tvDescSetModel.text = current.desc
        val select = AiModelSelectAction(this)
        vb.containerSetAiModel.setOnClickListener {
            // The dialog's labels come from AiModelDisplayFunction in list order, so the tapped
            // index also indexes models.
            AlertDialog.Builder(requireContext()).setTitle("AI模型")
                .setItems(models.map(AiModelDisplayFunction).toTypedArray()) { _, i -> select(i, models[i]) }
                .show()
        }
    }
}
