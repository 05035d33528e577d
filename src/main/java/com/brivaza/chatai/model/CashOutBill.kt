/*
 * A single withdrawal record with a status code, amount and times. Its helpers give a display
 * label for the status and fallbacks for missing fields.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep

@Keep
class CashOutBill(
    val status: Int,
    val amount: Float,
    val createTime: String,
    val remark: String?,
    val updateTime: String?
) {
    /**
     * statusStr maps these four codes; any other value shows the unrecognized label.
     */
    companion object Status {
        const val INVALID = 0
        const val SUCCESS = 1
        const val APPLYING = 2
        const val FAIL = 3
    }


    fun statusStr(): String {
        return when (status) {
            INVALID -> {
                "已失效"
            }
            SUCCESS -> {
                "成功"
            }
            APPLYING -> {
                "审核中"
            }
            FAIL -> {
                "审核失败"
            }
            else -> {
                "未识别"
            }
        }
    }

    fun safeRemark(): String {
        return remark ?: "暂无"
    }

    fun safeUpdateTime(): String {
        // A record that was never updated shows its creation time.
        return updateTime ?: createTime
    }
}
