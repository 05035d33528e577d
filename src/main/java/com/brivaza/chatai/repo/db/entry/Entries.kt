package com.brivaza.chatai.repo.db.entry

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.brivaza.chatai.model.AIType

/** A stored chat message of the assistant [modelId]; [refId] is the message it replies to. */
@Entity(tableName = "message", indices = [Index("modelId", "time")])
class ChatMessageEntry(
    @PrimaryKey val id: String,
    val modelId: String,
    val time: Long,
    val content: String,
    val type: Int,
    val status: Int,
    val thumb: String?,
    val refId: String?,
    val serverId: String?
)

/** A favourite: [source] is the question (or the writer's form), [text] the answer. */
@Entity(tableName = "favorite")
class FavoriteEntry(
    val modelName: String,
    val type: AIType,
    val source: String,
    val text: String,
    val time: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)

/** A user role (RoleConfig type 0) as its JSON. */
@Entity(tableName = "role")
class RoleEntry(@PrimaryKey(autoGenerate = true) val id: Long, val config: String)
