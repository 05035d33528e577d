package com.brivaza.chatai.vms

import com.brivaza.base.utils.showToast
import com.brivaza.chatai.App
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager
import io.flutter.plugins.module.GravityManager

class LogoutVm {
    suspend fun logout() {
        // shared repo instance, created on first use
        val repo = NetRepo.instance ?: NetRepo(true).also { NetRepo.instance = it }
        val rest = repo.logout()
        // Any non-cancelled result logs out locally, even a failed request; only a cancel keeps
        // the session.
        if (rest.isSuccess || !rest.isCancel()) {
            UserManager.logoutLocal()
            // the analytics user goes with the local one
            GravityManager.logout()
        } else {
            App.instance.showToast("已取消")
        }
    }
}
