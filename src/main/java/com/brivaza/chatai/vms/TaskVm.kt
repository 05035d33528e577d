/*
 * Loads the task list over the network and posts it to observers with an extra VIP entry added at
 * the end. After each load it schedules a reload for when the longest cooldown ends. Completing a
 * task saves the returned user info, posts the reward and then reloads the list.
 */
package com.brivaza.chatai.vms

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.App
import com.brivaza.chatai.model.RewardType
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.model.TaskData
import com.brivaza.chatai.sso.UserManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskVm : LoadStateViewModel() {
    internal val tasks = MutableLiveData<Rest<ArrayList<TaskData>?>>()

    internal val rewards = MutableLiveData<RewardResult>()

    /**
     * Only one reload timer is kept; loadInner replaces it, and it is cancelled when a load fails
     * or the model is cleared.
     */
    private var timer: CountDownTimer? = null

    fun load() {
        resetState()
        viewModelScope.launch {
            delay(500)
            loadInner(this@TaskVm)
            setLoading(true)
        }
    }

    fun done(taskData: TaskData) {
        // The flag is set before the list is re-posted, so observers see the task as busy; it is
        // cleared again on both success and failure.
        taskData.loading = true
        viewModelScope.launch {
            // Re-post the current list so the loading state is shown
            tasks.value?.also { tasks.postValue(it) }
            // Creates the shared NetRepo the first time and stores it for later calls.
            val repo = NetRepo.instance ?: NetRepo(true).also { NetRepo.instance = it }
            val rest = repo.completeTask(taskData.id)
            if (rest.isSuccess) {
                UserManager.saveUserInfo(rest.value!!.userInfo, false)
                val award = rest.value!!.award
                // An unknown award type code falls back to CHAT_TIMES.
                val type =
                    RewardType.values().firstOrNull { it.type == award.type }
                        ?: RewardType.CHAT_TIMES
                rewards.postValue(RewardResult(type, award.value))
                loadInner(this@TaskVm)
            } else {
                App.instance.showToast(rest.msg)
            }
            taskData.loading = false
        }
    }

    override fun onCleared() {
        cancelTimer(null)
    }

    fun cancelTimer(timer: CountDownTimer?) {
        this.timer?.cancel()
        this.timer = null
    }

    companion object {
        private suspend fun loadInner(vm: TaskVm) {
            val repo = NetRepo.instance ?: NetRepo(true).also { NetRepo.instance = it }
            val rest = repo.loadTasks()
            if (rest.isSuccess) {
                // Takes the largest nextCounterTime across all tasks, or 0 when the list is
                // missing or empty.
                val nextTime = rest.value?.maxByOrNull { it.nextCounterTime() }?.nextCounterTime()
                    ?: 0L
                if (nextTime > 0) {
                    // The timer runs 3000 ms past the longest cooldown; for example, a value of
                    // 60000 gives a 63000 ms timer.
                    TaskCountdownTimer(vm, nextTime + 300 * 10).start().also {
                        // Cancels and drops the earlier timer before the new one is stored, so at
                        // most one is pending.
                        vm.cancelTimer(it)
                        vm.timer = it
                    }
                } else {
                    vm.cancelTimer(null)
                }
                //插入VIP特权项
                rest.value?.add(
                    TaskData(
                        Long.MAX_VALUE,
                        "VIP会员无限使用，免广告、专属客服、新版本AI、AI绘画等功能",
                        "尊贵的VIP特权",
                        TaskData.REPEAT_NONE,
                        TaskData.CODE_VIP,
                        0,
                        Integer.MAX_VALUE,
                        null,
                        0,
                        RewardType.VIP_DURATION.type,
                        Int.MAX_VALUE,
                        0,
                        Long.MAX_VALUE
                    )
                )
            } else {
                vm.cancelTimer(null)
            }
            // Posted on failure too, so observers also receive the error result.
            vm.tasks.postValue(rest)
        }
    }
}

/** A task's award, shown as [RewardType.format]. */
class RewardResult(val type: RewardType, val value: Int)

/** Reloads the tasks when the longest cooldown has run out. */
class TaskCountdownTimer(private val vm: TaskVm, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    /**
     * load calls loadInner, which may start another timer, so reloads repeat while any task is
     * still cooling down.
     */
    override fun onFinish() = vm.load()
}
