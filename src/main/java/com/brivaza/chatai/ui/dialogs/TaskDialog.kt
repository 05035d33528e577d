package com.brivaza.chatai.ui.dialogs

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.ui.base.BaseActivity
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.fragments.CommentFragment
import com.brivaza.base.utils.dp
import com.brivaza.base.utils.join
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.startActivity
import com.brivaza.chatai.App
import com.brivaza.chatai.constant.Market
import com.brivaza.chatai.databinding.DialogTaskBinding
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.vms.TaskVm
import unnamed.AdapterFactory
import unnamed.LoadingObserver
import unnamed.PackageUtils
import unnamed.PayDisplay
import unnamed.PayRequest
import unnamed.PayVm
import unnamed.ResultObserver
import unnamed.ScreenUtils
import unnamed.SpacingDecoration
import unnamed.Toaster
import unnamed.putArg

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

            // List equality compares elements in order, so this branch needs SUPPORT_ALL to hold
            // these three markets in this exact order.
            if (taskMarkets == Market.SUPPORT_ALL) {
                //支持所有商店
                val pref = Market.HUAWEI.packageName
                CommentFragment().also {
                    it.resultCallback = result
                    // HUAWEI is only a preferred market; with no package name, no preference is
                    // passed.
                    if (pref != null) {
                        it.putArg("KEY_PREF_MARKET", pref)
                    }
                }.also {
                    // The result comes back later through resultCallback, not from this call.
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
                // Limits the comment flow to the listed markets, passed as one joined string.
                it.putArg("KEY_PREF_LIMIT", taskMarketsPackages.join())
            }.also {
                manager.beginTransaction().add(it, "comment").commit()
            }


        }
    }

    init {
        dialogConfig.apply {
            width = (ScreenUtils.width(App.appContext) * 0.9f).toInt()
            // Height is 70% of the screen; a 2000 px height gives 1400 px.
            height = (ScreenUtils.height(App.appContext, true) * 0.7f).toInt()
            dimAmount = 0.7f
            cancelable = true
            canceledOnTouchOutside = true
        }
    }

    /**
     * Both view models use this dialog's own store, so they are cleared with the dialog rather
     * than shared with the activity.
     */
    private val taskVmLazy = createViewModelLazy(TaskVm::class, { viewModelStore })

    val taskVm: TaskVm get() = taskVmLazy.value

    private val payVmLazy = createViewModelLazy(PayVm::class, { viewModelStore })


    override fun initView(view: View) {

        binding.rvTask.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTask.addItemDecoration(SpacingDecoration(10.dp, 1))

        /** 任务列表 */
        val builder = AdapterFactory.create(TaskBinder { task ->

            if (!task.isReady) {
                //未准备好提示
                requireContext().showToast("当前该任务无法完成")
                return@TaskBinder
            }

            // Opening BuyVipActivity does not call taskVm.done here.
            when (task.code) {
                "CODE_VIP" -> requireActivity().startActivity(BuyVipActivity::class.java)

                "comment" -> {
                    requestComment(
                        context = requireContext(),
                        manager = childFragmentManager
                    ) { success, msg ->

                        if (success) {
                            //评价成功
                            taskVm.done(task)
                        } else {
                            // Used when the comment flow gives no message; an awardValue of 5
                            // gives "完成5星好评，赠送5次使用次数".
                            val m = msg ?: "完成5星好评，赠送${task.awardValue}次使用次数"
                            Toaster.show(requireContext(), Toaster.Config(3, m, false))
                        }

                    }
                }

                else -> {
                    // Every other task code goes through a pay request, and the task is marked
                    // done only when finishData reports true.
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
        binding.rvTask.adapter = builder


        binding.tvRefresh.setOnClickListener {
            taskVm.load()
        }

        taskVm.apply {
            // loading and tasks are bound to the dialog's lifecycle, while rewards and pay results
            // use viewLifecycleOwner.
            loading.observe(this@TaskDialog, LoadingObserver(this@TaskDialog))

            tasks.observe(this@TaskDialog, {
                //设置任务
                builder.setItems(it)
            })

            rewards.observe(viewLifecycleOwner, {
                it.forEach { d ->
                    d.value?.let { data ->
                        requireContext().showToast(data.toString(), top = true)
                    }
                }
            })
        }

        // The host activity must be a BaseActivity; any other host throws ClassCastException here.
        payVmLazy.value.attach(requireActivity() as BaseActivity)

        // Loads once when the dialog opens; tvRefresh reloads on demand.
        taskVm.load()

    }

}
