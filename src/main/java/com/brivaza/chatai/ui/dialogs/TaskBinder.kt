/*
 * Binds one task row, with its title, description, action label, a spinner that swaps with the
 * button while loading, and a status line. Taps on ready tasks go to the onTaskClick callback.
 */
package com.brivaza.chatai.ui.dialogs

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.chatai.databinding.ItemTaskBinding
import com.brivaza.chatai.repo.net.model.TaskData
import com.brivaza.base.ui.adapter.BindingHolder

class TaskBinder(val onTaskClick: (TaskData) -> Unit) :
    VBBinder<ItemTaskBinding, TaskData>() {
    override fun bindItem(holder: BindingHolder<ItemTaskBinding>, data: TaskData, position: Int) {
        with(holder.binding) {
            tvEventTitle.text = data.name
            tvEventDesc.text = data.info
            btnDoEvent.text = data.actionText()

            //加载中显示progress
            pbLoading.isVisible = data.loading
            // isInvisible keeps the button's space while the spinner shows, so the row height does
            // not change.
            btnDoEvent.isInvisible = data.loading

            // A not-ready row only disables the button, and a disabled button gets no clicks; the
            // listener left from a recycled row is therefore never fired.
            if (data.isReady()) {
                btnDoEvent.setOnClickListener {
                    onTaskClick(data)
                }
                btnDoEvent.isEnabled = true
            } else {
                btnDoEvent.isEnabled = false
            }

            // For example, an unfinished non-VIP task with 2 of 5 done shows "已完成 2/5 次", and a
            // finished daily task shows the refresh text. A finished task with any other period
            // shows nothing.
            tvNextTask.text = when {
                data.isFinish() -> when (data.period) {
                    TaskData.REPEAT_NONE -> ""
                    TaskData.REPEAT_DAY -> "明日刷新"
                    else -> ""
                }

                data.code == TaskData.CODE_VIP -> ""
                else -> "已完成 ${data.eventDoneTimes}/${data.eventCount} 次"
            }

        }
    }
}
