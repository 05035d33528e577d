/*
 * Wires the submit button to RealNameClickListener and RealNameObserver to the view model's
 * resultLiveData. The view model is attached to the activity only after both are set.
 */
package com.brivaza.chatai.ui.activity

import android.os.Bundle

import androidx.activity.viewModels

import com.brivaza.base.ui.base.VBActivity
import com.brivaza.chatai.databinding.ActivityRealNameBinding


class RealNameActivity : VBActivity<ActivityRealNameBinding>() {

    val viewModel: RealNameVm by viewModels()
    private val binding get() = vb

    override fun initView(b: Bundle?) {
        binding.btnSubmit.setOnClickListener(RealNameClickListener(this))
        viewModel.resultLiveData.observe(this, RealNameObserver(this))
        viewModel.attach(this)
    }
}
