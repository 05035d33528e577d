/*
 * Opens a screen that holds a single fragment chosen by class name. start packs the class name,
 * its arguments and the cache flag into the intent, and initView reads them back once the binding
 * is set. The fragment is added with its class name as its tag, which is how an instance restored
 * on recreation is found and kept instead of being replaced.
 */
package com.brivaza.base.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivaza.base.databinding.ActivityFragmentContainerBinding
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.common.ai.R

/**
 * Hosts one fragment, given by class, with the bundle as its arguments.
 */
class FragmentContainerActivity : VBActivity<ActivityFragmentContainerBinding>() {

    companion object {
        private const val KEY_FRAGMENT = "KEY_FRAGMENT"
        private const val KEY_ARGS = "KEY_ARGS"
        private const val KEY_USE_CACHE = "KEY_USE_CACHE"

        /**
         * With [useCacheIfExists] a fragment the activity restores (after recreation) is kept;
         * without it a new instance replaces it.
         */
        @JvmStatic
        fun start(
            context: Context,
            fragment: Class<out Fragment>,
            bundle: Bundle? = null,
            useCacheIfExists: Boolean = true
        ) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
                .putExtra(KEY_FRAGMENT, fragment.name)
                .putExtra(KEY_ARGS, bundle)
                .putExtra(KEY_USE_CACHE, useCacheIfExists)
            // A context that is not an activity has no task to join, so startActivity needs a new
            // task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.root.findViewById<View>(R.id.top_back).setOnClickListener { onBackPressed() }
        // Without a class name there is nothing to show, so the activity closes.
        val name = intent.getStringExtra(KEY_FRAGMENT) ?: return finish()
        val fm = supportFragmentManager
        // A fragment that the manager restored under this tag stays, because replacing it would
        // discard its state.
        if (intent.getBooleanExtra(KEY_USE_CACHE, true) && fm.findFragmentByTag(name) != null) return
        val fragment = fm.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra(KEY_ARGS)
        fm.beginTransaction().replace(R.id.fm_fragment_container, fragment, name).commit()
    }
}
