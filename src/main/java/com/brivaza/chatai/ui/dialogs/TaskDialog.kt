/*
 * Shows the task list and routes each ready task to one of three flows: the VIP purchase screen, a
 * store review through a headless CommentFragment, or a payment whose completion marks the task
 * done. TaskVm supplies the tasks, the loading state and the reward messages, and is told when a
 * task is finished. PayVm runs the payments and is attached to the hosting activity. initView
 * wires the list, the observers and the refresh button before it starts the first load.
 */
package com.brivaza.chatai.ui.dialogs

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.base.BaseActivity
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.adapter.ListAdapter
import com.brivaza.base.ui.adapter.SpacingItemDecoration
import com.brivaza.base.ui.fragments.CommentFragment
import com.brivaza.base.utils.PackageUtils
import com.brivaza.base.utils.ScreenUtils
import com.brivaza.base.utils.dp2px
import com.brivaza.base.utils.putArg
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.App
import com.brivaza.chatai.constant.Market
import com.brivaza.chatai.databinding.DialogTaskBinding
import com.brivaza.chatai.repo.net.model.TaskData
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.vms.TaskVm

class TaskDialog : BaseDialog<DialogTaskBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** 请求评价 */
        @JvmStatic
        fun requestComment(
            context: Context,
            manager: FragmentManager,
            result: (success: Boolean, msg: String?) -> Unit
        ) {
            //任务支持的应用商店
            val taskMarkets = arrayOf(
                Market.HUAWEI, //华为
                Market.OPPO,
                Market.VIVO
            ).toList()

            // When this list equals Market.SUPPORT_ALL, the fragment gets only a preferred
            // package, taken from Market.HUAWEI if it has one, and no limit list.
            if (taskMarkets == Market.SUPPORT_ALL) {
                //支持所有商店
                val pref = Market.HUAWEI.packageName
                CommentFragment().also {
                    it.resultCallback = result
                    if (pref != null) {
                        it.putArg("KEY_PREF_MARKET", pref)
                    }
                }.also {
                    // The fragment is added with no container, so it runs without a view under the
                    // given manager and reports back through resultCallback.
                    manager.beginTransaction().add(it, "comment").commit()
                }
                return
            }

            //只支持部分商店
            val taskMarketsPackages = taskMarkets.map { it.packageName }
            //没有相应的商店
            if (taskMarketsPackages.none { PackageUtils.isInstalled(context, it) }) {
                //弹出吐司提示
                result.invoke(false, "没有任务支持的应用商店， 暂时无法完成任务")
                return
            }

            CommentFragment().also {
                it.resultCallback = result
                // Limits the comment flow to the listed markets, passed as a JSON array.
                it.putArg("KEY_PREF_LIMIT", taskMarketsPackages.toJson())
            }.also {
                manager.beginTransaction().add(it, "comment").commit()
            }


        }
    }

    /**
     * Sizes the dialog to 90% of the screen width and 70% of the screen height; a height of 2400
     * px gives 1680 px.
     */
    init {
        dialogConfig.apply {
            width = (ScreenUtils.width(App.instance) * 0.9f).toInt()
            height = (ScreenUtils.height(App.instance, true) * 0.7f).toInt()
            dimAmount = 0.7f
            cancelable = true
            canceledOnTouchOutside = true
        }
    }

    /**
     * Both view models live in this dialog's own viewModelStore, not the activity's, and are
     * created on first access.
     */
    private val taskVmLazy = createViewModelLazy(TaskVm::class, { viewModelStore })

    val taskVm: TaskVm get() = taskVmLazy.value

    private val payVmLazy = createViewModelLazy(PayVm::class, { viewModelStore })


    override fun initView(view: View) {

        binding.rvTask.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTask.addItemDecoration(SpacingItemDecoration(dp2px(10), 1))

        /** 任务列表 */
        val adapter = ListAdapter(TaskBinder { task ->

            if (!task.isReady()) {
                //未准备好提示
                requireContext().showToast("当前该任务无法完成")
                return@TaskBinder
            }

            when (task.code) {
                TaskData.CODE_VIP -> BuyVipActivity.start(requireActivity(), "TaskDialog_任务中心")

                TaskData.CODE_COMMENT -> {
                    // childFragmentManager ties the comment fragment to this dialog. On success
                    // the task is marked done; otherwise the returned message, or a default reward
                    // text, is shown.
                    requestComment(
                        context = requireContext(),
                        manager = childFragmentManager
                    ) { success, msg ->

                        if (success) {
                            //评价成功
                            taskVm.done(task)
                        } else {
                            requireContext().showToast(msg ?: "完成5星好评，赠送${task.awardValue}次使用次数")
                        }

                    }
                }

                else -> {
                    // Both observers are bound to viewLifecycleOwner. resultData is observed with
                    // a PayDisplay for the activity, and the finishData observer calls taskVm.done
                    // only when it receives true.
                    payVmLazy.value.requestPay(
                        activity = requireActivity(),
                        request = PayRequest("YOUR_CODE_ID")
                    ).apply {
                        resultData.observe(
                            viewLifecycleOwner,
                            ResultObserver(this, PayDisplay(requireActivity()), viewLifecycleOwner)
                        )
                        finishData.observe(
                            viewLifecycleOwner,
                            ResultObserver({ done: Boolean ->
                                if (done) taskVm.done(task)
                            }, this, viewLifecycleOwner)
                        )
                    }

                }
            }
        })
        binding.rvTask.adapter = adapter


        binding.tvRefresh.setOnClickListener {
            taskVm.load()
        }

        taskVm.apply {
            loading.observe(this@TaskDialog, LoadingObserver(this@TaskDialog))

            tasks.observe(this@TaskDialog, {
                //设置任务
                adapter.submitList(it.value ?: emptyList())
                if (!it.isSuccess) requireContext().showToast(it.msg)
            })

            rewards.observe(viewLifecycleOwner, {
                // it.type is used as a format pattern for it.value, and the toast is shown at the
                // top.
                requireContext().showToast(it.type.format(it.value), top = true)
            })
        }

        // Requires the host to be a BaseActivity; any other host makes this cast throw.
        payVmLazy.value.attach(requireActivity() as BaseActivity)

        // The first load runs after every observer is registered, so its loading state and results
        // reach the views.
        taskVm.load()

    }

}

/** Shows the dialog's progress until a load ends ([TaskVm] posts true when it has ended). */
class LoadingObserver(private val dialog: TaskDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The flag is inverted, so false shows the bar and true hides it.
        dialog.binding.progressBar.isVisible = !value
    }
}
