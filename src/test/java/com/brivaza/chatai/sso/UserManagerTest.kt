/*
 * Checks that UserManager keeps the signed-in user in memory, in LiveData and in SharedPreferences
 * under USER_INFO, and that logoutLocal clears all three. After each call the main looper is
 * drained, because LiveData values reach the main thread only then.
 */
package com.brivaza.chatai.sso

import android.os.Looper
import com.brivaza.chatai.App
import com.brivaza.chatai.repo.net.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    /**
     * Only the VIP flag and the free-use count change between the users this builds.
     */
    private fun user(vip: Boolean, free: Int) = UserInfo("7", "用户7", null, "tk7", vip, 0, free)

    private val prefs get() = App.settings.spManager.preferences

    @Test
    fun loginUsesAndLogoutAreKeptAndAnnounced() {
        UserManager.saveUserInfo(user(false, 0), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserManager.isLogin())
        assertEquals("tk7", UserManager.token)
        // A user who is not VIP and has 0 free uses has none.
        assertFalse(UserManager.hasFreeTimes(false))
        assertEquals("tk7", UserManager.loginState.value!!.data!!.token)
        assertTrue(prefs.getString("USER_INFO", "")!!.contains("\"freeTimes\":0"))

        UserManager.saveUserInfo(user(true, 0), false)
        shadowOf(Looper.getMainLooper()).idle()
        // With VIP set and still 0 free uses, hasFreeTimes(false) turns true while
        // hasFreeTimes(true) stays false.
        assertTrue(UserManager.hasFreeTimes(false))
        assertFalse(UserManager.hasFreeTimes(true))
        assertEquals(true, UserManager.vipLiveData.value)

        UserManager.logoutLocal()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserManager.isLogin())
        // Logging out still reports success, but with no user data.
        assertTrue(UserManager.loginState.value!!.success)
        assertNull(UserManager.loginState.value!!.data)
        assertNull(UserManager.userInfo.value)
        assertFalse(prefs.contains("USER_INFO"))
    }
}
