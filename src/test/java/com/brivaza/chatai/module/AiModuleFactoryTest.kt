/*
 * Tests AiModuleFactory, a singleton whose state persists between tests. With an unreadable cached
 * catalogue every list stays empty and the main assistant falls back to a default. With seeded
 * catalogues, the user's writers and assistants follow the default, add and remove rules.
 */
package com.brivaza.chatai.module

import com.brivaza.chatai.App
import com.brivaza.chatai.core.init.AppSettings
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.WriterGroupAsset
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.vms.clearMyWriters
import com.brivaza.chatai.vms.field
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AiModuleFactoryTest {
    private val factory = AiModuleFactory

    @Test
    fun catalogueLoadWithNoDecoderLeavesListsEmptyAndTheDefaultMainAssistant() = runBlocking {
        // The server URL is built from the port the running server reports.
        val server = LocalServer.start(0)
        try {
                // commit writes synchronously, so the factory sees the URL when init runs.
                App.settings.spManager.preferences.edit()
                    .putString(AppSettings.KEYS.SERVER_URL.name, "http://localhost:${server.port()}/").commit()
                // a fresh cached copy is not readable either
                File(App.instance.cacheDir, "writers").mkdirs()
                File(App.instance.cacheDir, "writers/writers").writeBytes(byteArrayOf(1, 2, 3))
                // init(false) reports failure when the catalogue cannot be read.
                assertFalse(factory.init(false))
                assertTrue(factory.getWriters().isEmpty())
                assertTrue(factory.getWriterGroups().isEmpty())
                assertTrue(factory.getAssistants().isEmpty())
                assertTrue(factory.getPainters().isEmpty())
                assertTrue(factory.getMyWriter().isEmpty())
                // The main assistant has a fallback even though assistants is empty.
                assertEquals("全能助手", factory.getMainAssistant().title)
        } finally {
            server.stop()
        }
    }

    private fun writer(id: String) = WriterModel(id, id, null, "", "")

    private fun assistant(id: String) = AssistantTextModel(RoleConfig.NONE).apply { this.id = id; title = id; info = "" }

    /**
     * Replaces the contents of the factory's collections in place, found by field name. It also
     * sets initialized by reflection so the seeded catalogues count as loaded.
     */
    private fun seed(writers: List<String>, groups: List<WriterGroupAsset>, assistants: List<String>, loaded: Boolean) {
        field<MutableCollection<WriterModel>>("writers").run { clear(); addAll(writers.map(::writer)) }
        field<MutableList<WriterGroupAsset>>("writerGroups").run { clear(); addAll(groups) }
        field<MutableList<AssistantTextModel>>("assistants").run { clear(); addAll(assistants.map(::assistant)) }
        AiModuleFactory::class.java.getDeclaredField("initialized").run { isAccessible = true; setBoolean(factory, loaded) }
    }

    @Test
    fun myWritersAndAssistantsFollowTheDefaultsAddAndRemoveRules() = runBlocking {
        // catalogues as a decoder would give them
        clearMyWriters()
        // The group lists w2 twice, so its first two distinct writers are w2 and w1.
        seed(listOf("w1", "w2", "w3", "w4"), listOf(WriterGroupAsset("写作", listOf("w2", "w2", "w1", "w3"))),
            listOf("AI_ASSISTANT", "a1", "a2", "a3"), true)
        try {
        // nothing saved: first two distinct writers of the first group; first two assistants but the main one
        assertEquals(listOf("w2", "w1"), factory.getMyWriter().map { it.id })
        // AI_ASSISTANT is the main assistant, so the default list skips it and takes a1 and a2.
        assertEquals(listOf("a1", "a2"), factory.getMyAssistant().map { it.id })
        assertEquals("AI_ASSISTANT", factory.getMainAssistant().id)

        factory.addWriter(writer("w4"))
        // The second add of w4 leaves one copy; removing w2 from w2, w1, w4 then leaves w1, w4.
        factory.addWriter(writer("w4"))
        factory.removeWriter(writer("w2"))
        assertEquals(listOf("w1", "w4"), factory.getMyWriter().map { it.id })
        factory.addAssistant(assistant("a3"))
        assertEquals(listOf("a1", "a2", "a3"), factory.getMyAssistant().map { it.id })

        // removing the last ones saves nothing, so the defaults come back
        factory.removeWriter(writer("w1"))
        factory.removeWriter(writer("w4"))
        assertEquals(listOf("w2", "w1"), factory.getMyWriter().map { it.id })
        } finally {
            // Resets the shared singleton to empty and not loaded, so later tests in the same
            // process start unloaded.
            seed(emptyList(), emptyList(), emptyList(), false)
        }
    }
}
