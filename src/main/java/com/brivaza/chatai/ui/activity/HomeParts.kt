/*
 * Holds the home screen's small parts: a guide page record, a view model that loads the start-up
 * config into state for StateObserver to report failures, a view model that refreshes a signed-in
 * user's info, and the status-bar style a page can request. Both loads run in viewModelScope, so
 * they are cancelled when their view model is cleared. Pages implementing StyleProvider supply a
 * UiStyle, which applyTo writes to the activity's window.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import androidx.annotation.RawRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager
import kotlinx.coroutines.launch

/** One page of the guide. */
class GuidePage(val title: String, val desc: String, @RawRes val image: Int)

/** The start-up load: the server's remote switches into AppConfig; [state] is its result. */
class MainVm : ViewModel() {
    val state = MutableLiveData<Rest<Map<String, Any?>>>()

    fun load() {
        // viewModelScope runs on the main dispatcher, so the result can be assigned with value
        // rather than postValue.
        viewModelScope.launch { state.value = NetRepo.get().loadConfig() }
    }
}

/** Says why the start-up load failed. */
class StateObserver(private val activity: HomeActivity) : Observer<Rest<Map<String, Any?>>> {
    override fun onChanged(value: Rest<Map<String, Any?>>) {
        // A successful load shows nothing here.
        if (!value.isSuccess) activity.showToast(value.msg)
    }
}

/** The home's side work: a signed-in user (VIP state, free uses) is reloaded from the server. */
class SideVm : ViewModel() {
    fun attach(activity: HomeActivity) {
        // A signed-out user triggers no request, and the result of userInfo is not read here.
        if (UserManager.isLogin()) viewModelScope.launch { NetRepo.get().userInfo() }
    }
}

/** A home page that asks for its own status-bar look. */
interface StyleProvider {
    fun style(): UiStyle
}

/** The status bar's look: dark icons when [lightStatusBar]. */
data class UiStyle(val lightStatusBar: Boolean) {
    fun applyTo(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    companion object {
        /**
         * DEFAULT asks for dark status-bar icons.
         */
        val DEFAULT = UiStyle(true)
    }
}
