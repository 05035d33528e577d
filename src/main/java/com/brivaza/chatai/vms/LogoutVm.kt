package com.brivaza.chatai.vms

import com.brivaza.base.utils.toast
import com.brivaza.chatai.App
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.sso.UserManager

import unnamed.m90

class LogoutVm {
    suspend fun logout() {
        // shared repo instance, created on first use
        val repo = NetRepo.instance ?: NetRepo(true).also { NetRepo.instance = it }
        val rest = repo.logout()
        // Any non-cancelled result logs out locally, even a failed request; only a cancel keeps
        // the session.
        if (rest.isSuccess() || !rest.isCancel()) {
            UserManager.logoutLocal()
            m90.f(this)
        } else {
            toast(App.get(), "已取消")
        }
    }
}
