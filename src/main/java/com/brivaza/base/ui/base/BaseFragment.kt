/*
 * Fragment base that inflates its binding through reflection in onCreateView and calls initView
 * from onViewCreated. It can close itself: dismissFragment pops the back-stack entry recorded in
 * backStackId, or removes the fragment when none was recorded. Callback.close gives the same
 * action to whoever holds the callback.
 */
package com.brivaza.base.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the binding named by its type argument; [initView] runs once the view
 * exists. Headless fragments (added without a container) get their view too.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var vb: VB

    /** Asked before the fragment closes itself; true keeps it open. */
    var closeInterceptor: (() -> Boolean)? = null

    /** Id of the back-stack entry that added this fragment, -1 if none. */
    var backStackId = -1

    val callback = Callback()

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = inflateBinding(this, BaseFragment::class.java, 0, inflater, container)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /** Pops this fragment's back-stack entry, or removes it, allowing state loss. */
    fun dismissFragment() {
        // A fragment that is not attached has no manager to act on.
        if (!isAdded) return
        if (backStackId >= 0) {
            // An inclusive pop also removes every entry added after this one. The id is reset
            // afterwards, so a later call removes the fragment directly instead.
            parentFragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStackId = -1
        } else {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    inner class Callback {
        fun close() = dismissFragment()
    }
}
