/*
 * Opens this app's store page in a market app and, when the user comes back, reports through
 * resultCallback whether more than 15000 ms passed. One lifecycle observer on the view does both
 * steps. The first ON_RESUME launches the store and records the start time, and any later
 * ON_RESUME reports and dismisses.
 */
package com.brivaza.base.ui.fragments

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivaza.base.databinding.EmptyBinding
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.utils.MarketLauncher
import com.brivaza.base.utils.StringListTypeToken
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.hasItems
import com.brivaza.base.utils.showToast

class CommentFragment : BaseFragment<EmptyBinding>() {
    /**
     * Must be set before initView runs. The Boolean receiver is true when the user stayed away
     * longer than 15000 ms, and the String argument is always null here.
     */
    var resultCallback: (Boolean.(String?) -> Unit)? = null
    private var startTime = 0L
    /**
     * Switches the observer from launching to reporting. It stays false when no store could be
     * opened.
     */
    private var marketChecked = false

    override fun initView() {
        if (resultCallback == null) {
            dismissFragment()
            return
        }

        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The first resume opens the store; the next resume, after returning from it,
                // reports the result.
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (!marketChecked) {
                        val specPackage = arguments?.get("KEY_PREF_MARKET") as? String
                        val limitPackages = arguments?.get("KEY_PREF_LIMIT") as? String
                        // A missing KEY_PREF_LIMIT is parsed as an empty string and any exception
                        // gives null. Either result, like an empty list, goes to the
                        // MarketLauncher branch.
                        val list = try {
                            gson.fromJson<List<String>>(limitPackages ?: "", StringListTypeToken().type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val pkgName = requireContext().packageName

                        val done = if (!list.isNullOrEmpty()) {
                            // Open the store page in the first allowed market that can handle it
                            list.any { marketPackage ->
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("market://details?id=$pkgName")
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    setPackage(marketPackage)
                                }.let { intent ->
                                    if (requireContext().packageManager.queryIntentActivities(intent, 0)
                                            .hasItems()
                                    ) {
                                        // any stops at the first market whose pinned intent
                                        // resolves to an activity, so list order sets priority.
                                        requireContext().startActivity(intent)
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }

                        } else {
                            // Without an allow-list, KEY_PREF_MARKET limits the launch to that one
                            // market, and with neither argument openAnyMarket is used.
                            if (specPackage != null) {
                                MarketLauncher.openInMarket(
                                    requireContext(), pkgName, specPackage
                                )
                            } else {
                                MarketLauncher.openAnyMarket(requireContext(), pkgName)
                            }
                        }

                        // On failure the fragment closes without ever calling resultCallback.
                        if (!done) {
                            requireContext().showToast("没有找到符合任务条件的应用商店")
                            dismissFragment()
                        } else {
                            startTime = System.currentTimeMillis()
                            marketChecked = true
                        }
                    } else {
                        // Any later resume counts as the return. For example, resuming 20000 ms
                        // after launch passes true and after 9000 ms passes false.
                        resultCallback?.invoke(
                            (System.currentTimeMillis() - startTime > 15000),
                            null
                        )
                        source.lifecycle.removeObserver(this)
                        dismissFragment()
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes the observer when the view is destroyed.
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

}
