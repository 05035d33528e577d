/*
 * Keeps chat history, favorites and role configs in a Room database, and signals when an
 * assistant's history is deleted. One database named "chat_ai" is built on first access to
 * database, and every DAO call here goes through it. Messages are written as ChatMessageEntry rows
 * and read back as ChatMessage objects, each with its referenced message attached. Roles are
 * stored as JSON text and parsed back with gson, and the row id is copied into RoleConfig.id so
 * later updates and deletes hit the same row.
 */
package com.brivaza.chatai.repo.db

import androidx.lifecycle.LiveData
import androidx.room.Room
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.App
import com.brivaza.chatai.model.AIType
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.OptionValue
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.repo.db.entry.ChatMessageEntry
import com.brivaza.chatai.repo.db.entry.FavoriteEntry
import com.brivaza.chatai.repo.db.entry.RoleEntry
import java.util.Comparator

/** Events from any thread, delivered to observers on the main thread. */
class EventSource<T> : LiveData<T>() {
    /**
     * Because postValue is used, several emits that arrive before the main thread runs deliver
     * only the last value.
     */
    fun emit(value: T) = postValue(value)
}

object ChatDbRepo {
    val instance get() = this

    /**
     * Carries the assistant id whenever deleteHistoryByAssistant removes at least one message row.
     */
    val deletedAssistantIds = EventSource<String>()

    val database: ChatAIDb get() = databaseLazy.value
    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build a single
     * database.
     */
    private val databaseLazy = lazy {
        Room
            .databaseBuilder(App.instance, ChatAIDb::class.java, "chat_ai")
            .build()
    }

    fun messageDao() = database.messageDao()

    suspend fun deleteFavorite(entry: FavoriteEntry) =
        database.favoriteDao().delete(entry) > 0

    suspend fun deleteFavorite(entries: List<FavoriteEntry>) =
        database.favoriteDao().delete(entries) > 0

    /**
     * The DAO returns the number of deleted rows. An assistant with no stored messages gives false
     * and emits no event.
     */
    suspend fun deleteHistoryByAssistant(id: String) = messageDao().deleteByModuleId(id).let {
        val deleted = it > 0
        deleted.also {
            if (deleted) {
                deletedAssistantIds.emit(id)
            }
        }
    }

    suspend fun favoriteWriter(
        model: WriterModel,
        modelMessage: ChatMessage<String>,
        wordsList: List<OptionValue>
    ): Boolean {
        // Failed or blank replies are never stored, and the call returns false without touching
        // the database.
        if (!modelMessage.isSuccess() || modelMessage.content.isNullOrBlank()) return false
        val sourceBuilder = StringBuilder()
        wordsList.forEach {
            // Each option becomes "title:\tvalue\n", and a null value leaves nothing after the
            // tab.
            sourceBuilder.append(it.option.title).append(":\t").append(it.value ?: "").append("\n")
        }
        FavoriteEntry(
            modelName = model.title,
            type = AIType.WRITER,
            source = sourceBuilder.toString(),
            text = modelMessage.content!!,
            time = modelMessage.time
        ).apply {
            val id = database.favoriteDao().insert(this)
            // Only a positive row id counts as success; any other insert result falls through to
            // false.
            if (id > 0) {
                return true
            }
        }
        return false
    }

    suspend fun favoriteMessage(modelName: String, modelMessage: ChatMessage<*>): Boolean {
        var favorite: FavoriteEntry? = null
        // A favorite needs a successful reply with non-blank content and a referenced message
        // whose content is non-blank, because that referenced content becomes the source.
        if (modelMessage.isSuccess()
            && !modelMessage.content?.toString().isNullOrBlank()
            && !modelMessage.ref?.content?.toString().isNullOrBlank()
        ) modelMessage.ref?.let {
            // message type 6 is a painted (image) message
            val isPaint = modelMessage.type == 6
            val type = if (isPaint) AIType.PAINT else AIType.ASSISTANT
            val source = it.content!!.toString()
            val thumb = if (isPaint) modelMessage.thumb else null
            // For paint messages a present thumb replaces the content as the stored text.
            val text = thumb ?: modelMessage.content!!.toString()
            favorite = FavoriteEntry(
                modelName = modelName,
                type = type,
                source = source,
                text = text,
                time = modelMessage.time,
            )
        }
        favorite?.apply {
            val id = database.favoriteDao().insert(this)
            if (id > 0) {
                return true
            }
        }
        return false
    }

    suspend fun saveMessage(modelId: String, modelMessage: ChatMessage<String>) {
        // A null content is saved as an empty string, and the referenced message is kept only by
        // its id.
        messageDao().insert(
            ChatMessageEntry(
                modelMessage.id,
                modelId,
                modelMessage.time,
                modelMessage.content ?: "",
                modelMessage.type,
                modelMessage.state,
                modelMessage.thumb,
                modelMessage.ref?.id,
                modelMessage.serverId
            )
        )
    }

    /**
     * Whatever order the DAO returns, the page is re-sorted oldest first before mapping.
     */
    suspend fun loadMessage(id: String, time: Long, size: Int = 40) =
        messageDao().query(id, time, size)
            .sortedWith(MessageTimeComparator())
            .map {
                ChatMessage(
                    it.type,
                    it.content,
                    it.status,
                    it.id,
                    serverId = it.serverId,
                    time = it.time,
                    thumb = it.thumb
                ).apply {
                    refId = it.refId
                }
            }.also {
                it.forEach {message->
                    val refId = message.refId
                    if (refId != null) {
                        // The referenced message is looked up in the loaded page first and
                        // otherwise fetched by id. Its own reference stays as refId and is not
                        // resolved further. When neither lookup finds it, ref is set to null.
                        val refChat = it.find {msg ->
                            msg.id == refId
                        } ?: messageDao().findById(refId)?.let { ref ->
                            ChatMessage(
                                ref.type,
                                ref.content,
                                ref.status,
                                ref.id,
                                serverId = ref.serverId,
                                time = ref.time,
                                thumb = ref.thumb
                            ).apply {
                                this.refId = ref.refId
                            }
                        }
                        message.ref = refChat
                    }
                }
            }

    suspend fun insertRole(config: RoleConfig) {
        // The returned row id is written back into config so that updateRole and deleteRole
        // address the same row.
        config.id = database.roleDao().insert(RoleEntry(0, config.toJson()))
    }

    suspend fun updateRole(config: RoleConfig) = database.roleDao().update(RoleEntry(config.id, config.toJson()))

    suspend fun deleteRole(config: RoleConfig) = database.roleDao().delete(config.id)

    suspend fun findRoleById(id: Long) = database.roleDao().findById(id)?.toRole()

    /** The stored roles, oldest first. */
    suspend fun getAllRoles() = database.roleDao().all().map { it.toRole() }

    /**
     * The id column overrides any id stored inside the JSON.
     */
    private fun RoleEntry.toRole() = gson.fromJson(config, RoleConfig::class.java).also { it.id = id }

    class MessageTimeComparator : Comparator<ChatMessageEntry> {
        override fun compare(o1: ChatMessageEntry, o2: ChatMessageEntry): Int {
            // compareValues orders a null time before any value, and sortedWith is stable, so
            // entries with equal times keep the DAO order.
            return compareValues(o1.time, o2.time)
        }
    }
}
