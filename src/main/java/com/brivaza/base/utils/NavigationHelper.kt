package com.brivaza.base.utils

import androidx.fragment.app.Fragment

object NavigationHelper {
    /** Back from [fragment]: pops its manager's back stack, or else the activity goes back. */
    fun back(fragment: Fragment) {
        val fm = fragment.parentFragmentManager
        if (fm.backStackEntryCount > 0) fm.popBackStack() else fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
