package com.brivaza.chatai.ui.activity

import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.repo.net.NetRepo
import kotlinx.coroutines.delay
import com.brivaza.chatai.vms.FeedBackVM
import java.util.concurrent.TimeUnit

// Only a message with a new server id and a reason is sent, at most once every 2 minutes;
// otherwise the report is answered as successful without a request.
suspend fun FeedBackVM.reportMessage(msg: ReportMessage, address: String) {
    // Requests outside the 2-minute window are still held for 3 seconds before anything is sent.
    delay(3000)
    val json = if (!msg.serverId.isNullOrBlank() && msg.serverId != FeedBackVM.lastServerId) {
        if (!msg.reason.isNullOrBlank()) {
            if (System.currentTimeMillis() - FeedBackVM.lastReportTime < TimeUnit.MINUTES.toMillis(2)) {
                null
            } else {
                msg.toJson()
            }
        } else {
            null
        }
    } else {
        null
    }
    if (json == null) {
        result.postValue(Rest.success("成功"))
    } else {
        // Throttle state is saved before the request, so even a failed send blocks this server id
        // and restarts the 2-minute wait.
        FeedBackVM.lastReportTime = System.currentTimeMillis()
        FeedBackVM.lastServerId = msg.serverId
        // The shared NetRepo is created on first use and stored for later reports.
        var netRepo = NetRepo.instance
        if (netRepo == null) {
            netRepo = NetRepo(true)
            NetRepo.instance = netRepo
        }
        result.postValue(netRepo.sendReport(json, address))
    }
    hideLoading()
}

/** A report on an AI message: its server id and the reason. */
class ReportMessage(val serverId: String?, val reason: String?)
