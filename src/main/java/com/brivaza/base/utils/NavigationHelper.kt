/*
 * Navigation helpers for fragments. back pops the fragment manager's stack, or falls back to the
 * activity's back dispatcher. navigate turns an action id into a screen.
 */
package com.brivaza.base.utils

import androidx.fragment.app.Fragment
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.chatai.module.AppConfig
import com.brivaza.common.ai.R

object NavigationHelper {
    /** Back from [fragment]: pops its manager's back stack, or else the activity goes back. */
    fun back(fragment: Fragment) {
        val fm = fragment.parentFragmentManager
        // Going through the activity's dispatcher lets registered back callbacks run before the
        // activity handles back.
        if (fm.backStackEntryCount > 0) fm.popBackStack() else fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Follows the action [actionId] from [fragment]; the one action, to the invite page, opens the share link in the web view. */
    fun navigate(fragment: Fragment, actionId: Int) {
        val ctx = fragment.requireContext()
        // Any other action id does nothing.
        if (actionId == R.id.action_tabFragment_to_inviteFragment) WebViewActivity.openUrl(ctx, AppConfig.shareLink(ctx))
    }
}
