/*
 * Models the writer list's rows, a reusable list-load state with its error, and the helper that
 * builds the buy-VIP guide.
 */
package com.brivaza.chatai.ui.fragment

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.brivaza.chatai.model.WriterDataType
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.sso.UserManager
import com.brivaza.chatai.ui.activity.BuyVipActivity
import com.brivaza.chatai.ui.dialogs.VipDialog

/** A row of the writer list; [type] gives its view type. */
interface ListItem {
    /**
     * The view type the adapter uses to choose the holder for this row.
     */
    fun type(): WriterDataType
}

class TitleItem(val title: String) : ListItem {
    override fun type() = WriterDataType.TITLE
}

class ModuleItem(val model: WriterModel) : ListItem {
    override fun type() = WriterDataType.MODULE
}

/**
 * A list load: [groupList], and [isLoaded] once a load is done. A load that ends with no rows
 * reports "加载失败" in [errorLiveData]; one with rows clears it.
 */
open class ListVm<T> : ViewModel() {
    val groupList = MutableLiveData<List<T>>()
    val errorLiveData = MutableLiveData<String?>()
    var isLoaded = false
        private set

    /**
     * Marks a new load as started; the error is left as it is until setLoaded(true).
     */
    fun reset() {
        isLoaded = false
    }

    fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
        // groupList must hold the new rows before this is called, because the error is decided
        // from its current value. For example, an empty list gives 加载失败. setLoaded(false) leaves
        // the error unchanged.
        if (loaded) errorLiveData.value = if (groupList.value.isNullOrEmpty()) "加载失败" else null
    }
}

/** The writer list's load error: the refresh button and the empty view show while there is one. */
class ErrorObserver(private val fragment: WriterListFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.vb.refreshText.isVisible = value != null
        // The empty view is only ever shown here, never hidden.
        if (value != null) fragment.vb.emptyLayout.root.isVisible = true
    }
}

/** The buy-VIP guide: [VipDialog] saying [text], the VIP page told [from]; none for a VIP user. */
fun Fragment.buyVipGuideDialog(from: String, text: String) = if (UserManager.isVip()) null else VipGuide(this, from, text)

class VipGuide(private val host: Fragment, private val from: String, private val text: String) {
    // Shown on the host's child fragment manager, so the dialog belongs to that fragment.
    fun show() = VipDialog().apply { arguments = bundleOf("key_title" to text, BuyVipActivity.KEY_BUY_FROM to from) }
        .show(host.childFragmentManager, "vip_guide")
}
