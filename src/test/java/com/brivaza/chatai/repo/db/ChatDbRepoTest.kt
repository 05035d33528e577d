/*
 * Checks the Room-backed chat repository under Robolectric: paging a conversation with each reply
 * linked to its question, clearing one assistant's history along with the notice that goes with
 * it, and storing favourites. The repository is a shared singleton, so clear() wipes every table
 * before each test. rows() reads raw SQL results as strings, which lets the favourite test check
 * the stored columns directly.
 */
package com.brivaza.chatai.repo.db

import android.os.Looper
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.OptionValue
import com.brivaza.chatai.model.WriterEditOption
import com.brivaza.chatai.model.WriterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatDbRepoTest {
    private val repo = ChatDbRepo.instance

    @Before
    fun clear() = runBlocking { withContext(Dispatchers.IO) { repo.database.clearAllTables() } }

    /**
     * The third constructor argument is always 1 here. The favourite test shows that a reply built
     * with another value in that slot is refused as unfinished.
     */
    private fun msg(type: Int, content: String, time: Long, req: ChatMessage<*>? = null) =
        ChatMessage(type, content, 1, req = req, time = time)

    private fun rows(sql: String) = runBlocking {
        withContext(Dispatchers.IO) {
            // Each row becomes a list of its column strings in cursor order, and use closes the
            // cursor even if reading fails.
            repo.database.query(sql, null).use { c ->
                (0 until c.count).map { c.moveToPosition(it); (0 until c.columnCount).map { i -> c.getString(i) } }
            }
        }
    }

    @Test
    fun messagesPageBackNewestFirstWithTheirQuestionsAndDeleteWithThem() = runBlocking {
        // 22 question/reply pairs (times 1..44), then a lone question at 45; another assistant has one
        val replies = (0 until 22).map { i ->
            val q = msg(2, "问$i", 2L * i + 1)
            repo.saveMessage("A", q)
            msg(1, "答$i", 2L * i + 2, q).also { repo.saveMessage("A", it) }
        }
        repo.saveMessage("A", msg(2, "最后", 45))
        // This message belongs to assistant B, so it must never show up in A's pages.
        repo.saveMessage("B", msg(2, "别的", 46))

        // Long.MAX_VALUE as the time bound asks for the newest page. A has 45 messages, so the
        // newest 40 are times 6 to 45, and they come back oldest first.
        val page = repo.loadMessage("A", Long.MAX_VALUE)
        assertEquals((6L..45L).toList(), page.map { it.time })
        // the oldest reply's question is outside the page: read from the database
        assertEquals("问2", page[0].ref!!.content)
        // page[2] is 答3 at time 8, and its question 问3 at time 7 is page[1], so ref equals the row
        // already in the page.
        assertEquals(page[1], page[2].ref)
        // Asking for messages older than time 6 with a limit of 40 returns only the five that are
        // left, times 1 to 5.
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), repo.loadMessage("A", page[0].time, 40).map { it.time })

        val reply = replies[21]
        repo.messageDao().delete(reply.id)
        repo.messageDao().delete(reply.refId!!)
        val after = repo.loadMessage("A", Long.MAX_VALUE, 3).map { it.content }
        // The last pair (times 43 and 44) is gone, so the newest three are 问20 at 41, 答20 at 42
        // and the lone question at 45.
        assertEquals(listOf("问20", "答20", "最后"), after)
    }

    @Test
    fun clearingAnAssistantTellsItsIdOnlyWhenRowsWentAway() = runBlocking {
        val told = ArrayList<String>()
        // observeForever needs no lifecycle owner, so every value that reaches the observer lands
        // in told.
        repo.deletedAssistantIds.observeForever { told.add(it) }
        repo.saveMessage("A", msg(2, "问", 1))
        assertTrue(repo.deleteHistoryByAssistant("A"))
        // The history is already empty, so nothing is deleted and the call reports false.
        assertFalse(repo.deleteHistoryByAssistant("A"))
        // Values reach observers on the main looper, so it is run until idle before told is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only one id arrives, from the call that really removed rows.
        assertEquals(listOf("A"), told)
    }

    @Test
    fun favouritesStoreFinishedRepliesPaintThumbsAndWriterResults() = runBlocking {
        val q = msg(2, "画一只猫", 1)
        assertTrue(repo.favoriteMessage("助手", msg(1, "一只猫", 2, q)))
        // A paint result is favourited with its thumb as the stored text, not the full image URL.
        val paint = msg(6, "http://x/paint/a.png", 3, q).apply { thumb = "http://x/paint/a_s.png" }
        assertTrue(repo.favoriteMessage("画家", paint))
        // unfinished reply, reply without its question
        assertFalse(repo.favoriteMessage("助手", ChatMessage(1, "一半", 3, req = q)))
        // This reply has no req question, so it is refused.
        assertFalse(repo.favoriteMessage("助手", msg(1, "答", 4)))

        val option = WriterEditOption().apply { title = "主题" }
        val writer = WriterModel("w1", "写诗", null, "", "")
        // The options are written as title, colon, tab, value, newline. The null value leaves an
        // empty value with the tab and newline kept.
        assertTrue(repo.favoriteWriter(writer, msg(1, "春眠不觉晓", 5), listOf(OptionValue(option, "春天"), OptionValue(option, null))))
        assertFalse(repo.favoriteWriter(writer, ChatMessage(1, "春", 0), emptyList()))

        // Each stored favourite keeps the model name, a kind, the question or option text as
        // source, the reply or thumb as text, and the message time.
        assertEquals(
            listOf(
                listOf("助手", "ASSISTANT", "画一只猫", "一只猫", "2"),
                listOf("画家", "PAINT", "画一只猫", "http://x/paint/a_s.png", "3"),
                listOf("写诗", "WRITER", "主题:\t春天\n主题:\t\n", "春眠不觉晓", "5")
            ),
            rows("SELECT modelName, type, source, text, time FROM favorite ORDER BY id")
        )
    }
}
