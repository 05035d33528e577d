/*
 * Activity bases. VBActivity inflates its binding from its type argument in onCreate, sets it as
 * content, and then calls initView. vb is therefore usable in initView and afterwards, but not
 * during super.onCreate.
 */
package com.brivaza.base.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's activities.
 */
open class BaseActivity : AppCompatActivity()

/**
 * Activity whose content is the binding named by its type argument; [initView] runs once it is set.
 */
abstract class VBActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var vb: VB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = inflateBinding(this, VBActivity::class.java, 0, layoutInflater, null)
        setContentView(vb.root)
        initView(savedInstanceState)
    }
}
