/*
 * Publishes the running application as a static instance in onCreate and starts RecordManager
 * there. Its companion hands out the lazily built AppSettings and the AppConfig object.
 */
package com.brivaza.chatai

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.module.AppConfig
import com.zlw.main.recorderlib.RecordManager

/**
 * The application. Code everywhere reaches the app context through [instance].
 */
class App : Application() {

    /** Main-thread handler. */
    val handler = Handler(Looper.getMainLooper())

    private val appSettings by lazy { AppSettings(this) }

    override fun onCreate() {
        super.onCreate()
        // This must run before anything reads instance or settings; the lateinit property throws
        // if it is read earlier.
        instance = this
        RecordManager.getInstance().init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        val settings: AppSettings get() = instance.appSettings

        /** The remote switches. */
        fun config() = AppConfig
    }
}
