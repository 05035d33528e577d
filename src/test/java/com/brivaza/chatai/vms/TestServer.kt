/*
 * Provides the shared test setup. TestServer is a JUnit rule that starts LocalServer on a free
 * port before each test and points the app's stored server URL at it. After each test it drains
 * the main looper and stops the server. The top-level helpers step Robolectric's main looper
 * (idle, waitFor), lay out a list row, empty the chat database, and use reflection on
 * AiModuleFactory's private fields so tests can seed the writer catalogue.
 */
package com.brivaza.chatai.vms

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.base.ui.adapter.ViewHolder
import com.brivaza.base.utils.SpManager
import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.model.WriterGroupAsset
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.module.AiModuleFactory
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.repo.net.NetRepo
import com.brivaza.chatai.repo.net.model.TokenReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localserver.LocalServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The local server on a free port, the app's SERVER_URL pointed at it. */
class TestServer : ExternalResource() {
    /**
     * Set in before(), so it is only usable while a test runs under the rule.
     */
    private lateinit var server: LocalServer

    override fun before() {
        // Port 0 lets the system choose a free port; port() reads the one chosen.
        server = LocalServer.start(0)
        // commit() writes synchronously, so the URL is stored before the test body runs.
        App.settings.spManager.preferences.edit()
            .putString(AppSettings.KEYS.SERVER_URL.name, "http://localhost:${server.port()}/").commit()
    }

    override fun after() {
        // runs what the test left posted (a LiveData with a post pending takes no new one)
        idle()
        server.stop()
    }

    fun hideAiTab(hide: Boolean) = server.hideAiTab(hide)

    /**
     * Returns the login's value and throws if that value is null.
     */
    fun login(code: String) = runBlocking { NetRepo.get().login(code) }.value!!

    /** Spends the signed-in user's 10 free uses. */
    fun useUp() = runBlocking { repeat(10) { NetRepo.get().sendMessage(TokenReq("x", "ZP_TURBO")) } }
}

/** The binding of the row at [pos] of a message list, laid out on a tall screen. */
@Suppress("UNCHECKED_CAST")
fun <B> RecyclerView.rowBinding(pos: Int): B {
    // Scrolls so the position gets bound, then measures exactly 1080 by 30000 so that many rows
    // have holders at once.
    scrollToPosition(pos)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 30000)
    return (findViewHolderForAdapterPosition(pos) as ViewHolder<*, *>).itemBinding as B
}

/** Runs what the main looper holds now. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Empties the chat database. */
fun clearChatDb() = runBlocking { withContext(Dispatchers.IO) { ChatDbRepo.database.clearAllTables() } }

/** Runs the main looper, its clock [stepMs] on each round, until [done] (at most 20 s). */
fun waitFor(stepMs: Long = 100, done: () -> Boolean) {
    // The 20 s limit is wall time and separate from the looper clock. With the default stepMs of
    // 100, each round moves the looper clock 100 ms while sleeping only 20 ms of real time.
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The real sleep lets background threads such as network calls progress between rounds.
        Thread.sleep(20)
    }
}

/** A private field of [AiModuleFactory], such as one of its catalogues. */
@Suppress("UNCHECKED_CAST")
fun <T> field(name: String) = AiModuleFactory::class.java.getDeclaredField(name).run {
    isAccessible = true
    get(AiModuleFactory) as T
}

/** The writer catalogue as [ids] (one group of them when [loaded]). */
fun seedWriters(ids: List<String>, loaded: Boolean) {
    // Each id is passed as both the first and the second argument of its WriterModel.
    field<MutableCollection<WriterModel>>("writers").run { clear(); addAll(ids.map { WriterModel(it, it, null, "", "") }) }
    field<MutableList<WriterGroupAsset>>("writerGroups").run { clear(); if (loaded) add(WriterGroupAsset("写作", ids)) }
    // The initialized flag follows loaded, so an unloaded catalogue has writers but no groups.
    AiModuleFactory::class.java.getDeclaredField("initialized").run { isAccessible = true; setBoolean(AiModuleFactory, loaded) }
}

/**
 * localCache$delegate holds the Lazy behind the localCache property. Reading value creates the
 * SpManager if needed, and commit() clears its preferences synchronously.
 */
fun clearMyWriters() = field<Lazy<SpManager>>("localCache\$delegate").value.preferences.edit().clear().commit()
