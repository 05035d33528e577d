package com.brivaza.chatai

import android.app.Application
import android.os.Handler
import android.os.Looper

/**
 * The application. Code everywhere reaches the app context through [instance].
 */
class App : Application() {

    /** Main-thread handler. */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
    }
}
