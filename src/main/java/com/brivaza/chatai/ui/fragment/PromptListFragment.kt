/*
 * Shows a vertical list of prompts read from a JSON asset and opens a chat for the prompt that is
 * tapped. initView takes the asset name from the KEY_PROMPT_FILE argument and resets PromptVm. It
 * then reads and parses the file on an IO coroutine in viewModelScope and posts the result to
 * promptList, which ListSubmit feeds into the adapter while PromptListObserver watches loading. A
 * tap turns the PromptData into an AssistantTextModel with a role config and a first example
 * message, then hands it to ChatActivity.
 */
package com.brivaza.chatai.ui.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.adapter.BindingHolder
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toId
import com.brivaza.chatai.databinding.FragmentPromptListBinding
import com.brivaza.chatai.databinding.ItemPromptBinding
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.ExampleMessage
import com.brivaza.chatai.model.PromptData
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.ui.activity.ChatActivity
import com.google.gson.reflect.TypeToken
import io.flutter.plugins.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromptListFragment : BaseFragment<FragmentPromptListBinding>() {

    val viewModel: PromptVm by viewModels()

    override fun initView() {
        // Without the argument, the first entry of DISCOVER_LIST supplies the file name.
        val fileName = arguments?.getString("KEY_PROMPT_FILE")?: DISCOVER_LIST[0].fileName
        val listAdapter = ListAdapter<PromptData>(binder = object : VBBinder<ItemPromptBinding, PromptData>() {
            override fun bindItem(holder: BindingHolder<ItemPromptBinding>, data: PromptData, position: Int) {
                // An entry without act gets an empty title, and the log names the asset it came
                // from.
                if (data.act == null) {
                    Log.e("PromptListFragment", "bindItem: $fileName")
                }
                holder.binding.tvTitle.text = data.act ?: ""
                // A missing desc hides the view, so no blank line is left under the title.
                if (data.desc != null) {
                    holder.binding.tvDesc.text = data.desc
                    holder.binding.tvDesc.visibility = View.VISIBLE
                } else {
                    holder.binding.tvDesc.visibility = View.GONE
                }
            }
        })
        vb.promptList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(SpacingItemDecoration(spacing = dp2px(8), orientation = 1))
            it.adapter = listAdapter
        }

        // With a prompt, the role is built from it; without one, it is RoleConfig(type = 4). With
        // a sample, the first exchange asks how to use the act and answers with the sample format.
        // Without a sample, the question is the prompt or a greeting naming the act. For example,
        // act "Translator" with sample "x" yields the question "怎么使用 Translator 功能?".
        listAdapter.onItemClick = { _, _, it ->
            val roleConfig = it.prompt?.let { prompt ->
                RoleConfig(prompt)
            }?: RoleConfig(type = 4)
            val firstMessage = it.sample?.let { str ->
                ExampleMessage(
                    q = "怎么使用 ${it.act} 功能?",
                    a = "请以下边格式向我提问：\n\n$str"
                )
            }?: ExampleMessage(
                q = it.prompt?: "你好， ${it.act}",
                a = "好的， 请开始"
            )
            val model = AssistantTextModel(
                roleConfig
            )
            model.id = toId(it.act)
            model.info = it.desc?: ""
            model.title = it.act
            model.desc = it.desc?: ""
            model.guideMessage = firstMessage
            ChatActivity.start(
                requireContext(),
                model = model
            )
        }

        viewModel.loading.observe(viewLifecycleOwner, PromptListObserver(this))

        viewModel.promptList.observe(
            viewLifecycleOwner,
            ListSubmit(listAdapter, 4)
        )

        // The context is taken here because requireContext throws once the fragment is detached,
        // and the IO block may finish after that.
        val appCtx = requireContext()
        viewModel.resetState()
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A file name "x.json" reads "prompt/x.json". A missing file gives "", which
                // ends up as an empty list.
                val str = FileUtils.readFromAsset(appCtx, "prompt/$fileName")
                // A null string or a parse exception both yield an empty list, so promptList is
                // still posted and the screen does not wait forever.
                val data: List<PromptData> = str?.let {
                    try {
                        gson.fromJson<List<PromptData>>(
                            it,
                            object : TypeToken<List<PromptData>>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: emptyList()
                val list = data.toMutableList()
                if (data.size != list.size) {
                    Log.e("PromptVm", "load: error," + fileName)
                }
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                viewModel.promptList.postValue(list)
                viewModel.setLoading(true)
            }
        }
    }

}
