/*
 * Builds the agreement text shown for a VIP package as one span sequence: a prefix, a white
 * clickable member-agreement link, an optional subscription-agreement link opened from link,
 * optional extra info, then a postfix. buildMemberAgreement only supplies fixed prefix and postfix
 * wording to buildAgreement.
 */
package com.brivaza.chatai.repo.net.model

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.annotation.Keep

import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.utils.SpanBuilder
import com.brivaza.chatai.constant.UrlConst

/** A VIP package; price in yuan, [unit] a UnitType value, [channels] PayChannel values. */
@Keep
class GoodsBean(
    val id: Long,
    val name: String,
    val price: String,
    val originPrice: String?,
    val unit: String,
    val count: Int,
    val info: String?,
    val link: String?,
    val channels: List<Int>?
)

fun GoodsBean.buildAgreement(context: Context, prefix: String = "请阅读并同意", postfix: String = ""): CharSequence {
    val spanBuilder = SpanBuilder()
    spanBuilder.append(prefix)
    spanBuilder.appendClickable("《会员协议》", Color.WHITE) {
        WebViewActivity.openUrl(context, UrlConst.memberAgreementUrl(context))
    }
    /**
     * Both the joining word and the second link are skipped when link is null or blank, so only
     * the member agreement stays clickable.
     */
    if (!link.isNullOrBlank()) {
        spanBuilder.append("与")
        spanBuilder.appendClickable("《订阅协议》") {
            WebViewActivity.openUri(context, Uri.parse(link))
        }
    }
    /**
     * The full stop goes in only together with non-blank info.
     */
    if (!info.isNullOrBlank()) {
        spanBuilder.append("。")
        spanBuilder.append(info!!)
    }
    spanBuilder.append(postfix)
    return spanBuilder.build()
}

fun GoodsBean.buildMemberAgreement(context: Context): CharSequence {
    return buildAgreement(
        context,
        "为确保您的权益，开通会员前请仔细阅读并同意",
        "若您不同意以上协议， 请点击上方关闭按钮关闭。"
    )
}
