/*
 * Shows a fixed list of four guide pages one at a time. initView shows the first page, and each
 * click on the next button advances pageIndex and passes it to showPage. A call past the last page
 * ends the guide, first opening the VIP purchase screen when the remote config allows it. The back
 * button does nothing on this screen.
 */
package com.brivaza.chatai.ui.activity

import android.os.Bundle
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.chatai.databinding.ActivityGuideBinding
import com.brivaza.chatai.module.AppConfig
import com.brivaza.chatai.module.UmengEvent
import com.brivaza.common.ai.R
import com.bumptech.glide.Glide

class GuideActivity : VBActivity<ActivityGuideBinding>() {
    /**
     * Starts at 0 to match START_INDEX, which initView shows first. showPage does not update it;
     * only the click handler does.
     */
    private var pageIndex = 0
    private val guidePages = listOf(
        GuidePage(
            "智能AI助手",
            "答你所问，畅快对话，ChatGPT带给你全新感受",
            R.raw.guide_1
        ),
        GuidePage(
            "全能AI",
            "提出你想要问的任何问题，AI给你答案",
            R.raw.guide_2
        ),
        GuidePage(
            "AI智能创作",
            "开启创作之旅，感受AI智能的魅力",
            R.raw.guide_3
        ),
        GuidePage(
            "AI私人助手",
            "AI私人助手，生活中离不开的帮手",
            R.raw.guide_4
        )
    )

    companion object {
        const val START_INDEX = 0
    }

    override fun initView(bundle: Bundle?) {
        UmengEvent.GUIDE.postMap()
        showPage(START_INDEX)
        vb.btnNext.setOnClickListener {
            // The index is incremented before the call. With four pages, the fourth click passes
            // 4, which is not below the list size, so the guide ends.
            showPage(++pageIndex)
        }
    }

    fun showPage(i: Int) {
        if (i >= guidePages.size) {
            // Null configs, a missing key, or any value whose text is not "true" (in any letter
            // case) all give false, so the purchase screen is skipped.
            val show = (AppConfig.configs?.get("show_buy_page")?.toString()?.toBoolean()) ?: false
            if (show) {
                // 引导页结束后打开 vip购买界面
                BuyVipActivity.start(this, "GuideActivity", true)
            }
            finish()
            return
        }
        val guidePage = guidePages[i]
        vb.tvTitle.text = guidePage.title
        vb.tvDesc.text = guidePage.desc
        Glide.with(vb.ivImage).load(guidePage.image).into(vb.ivImage)
        // With four pages only index 3 counts as last, and its button gets a different label.
        val last = i == guidePages.size - 1
        vb.btnNext.text =
            if (last) {
                "继续"
            } else {
                "下一页"
            }
    }

    override fun onBackPressed() {
        /* no-op */
    }
}
