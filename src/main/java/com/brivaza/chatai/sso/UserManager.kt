/*
 * Keeps the signed-in user in memory and in preferences, and publishes it through LiveData.
 * saveUserInfo and logoutLocal both run through update, which sets the field first so that isVip
 * reads the new user before anything is posted.
 */
package com.brivaza.chatai.sso

import androidx.lifecycle.MutableLiveData
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.repo.net.model.UserInfo

/** The signed-in user, kept in the settings prefs (key USER_INFO). */
object UserManager {
    /** A login ([data] the user) or a logout ([data] null) that went through when [success]. */
    class LoginState(val success: Boolean, val data: UserInfo?)

    private val key = AppSettings.KEYS.USER_INFO.name

    @Volatile
    private var info: UserInfo? = App.settings.spManager.preferences.getString(key, null)
        ?.let { gson.fromJson(it, UserInfo::class.java) }

    val userInfo = MutableLiveData(info)
    val loginState = MutableLiveData<LoginState>()
    val vipLiveData = MutableLiveData(isVip())

    /** The token that backend requests carry. */
    val token get() = info?.token

    fun isLogin() = info != null

    fun isVip() = info?.vip == true

    /** A use left: VIP (unless [ignoreVip]) or free uses. */
    fun hasFreeTimes(ignoreVip: Boolean) = (!ignoreVip && isVip()) || (info?.freeTimes ?: 0) > 0

    /** Stores [user]; [login] when it comes from a new sign-in. */
    fun saveUserInfo(user: UserInfo, login: Boolean) {
        App.settings.spManager.preferences.edit().putString(key, user.toJson()).apply()
        update(user, if (login) LoginState(true, user) else null)
    }

    fun logoutLocal() {
        App.settings.spManager.remove(key)
        update(null, LoginState(true, null))
    }

    private fun update(user: UserInfo?, state: LoginState?) {
        info = user
        // postValue lets network coroutines update the user from any thread.
        userInfo.postValue(user)
        vipLiveData.postValue(isVip())
        // loginState changes only on sign-in and on logout, not on a plain refresh.
        state?.let { loginState.postValue(it) }
    }
}
