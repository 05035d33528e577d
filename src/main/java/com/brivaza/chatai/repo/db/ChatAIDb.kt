/*
 * Room schema of the chat store: one database at version 1 over messages, favourites and user
 * roles, with one DAO per table. Every DAO call suspends, and deletes and updates answer the
 * number of rows they touched.
 */
package com.brivaza.chatai.repo.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import com.brivaza.chatai.repo.db.entry.ChatMessageEntry
import com.brivaza.chatai.repo.db.entry.FavoriteEntry
import com.brivaza.chatai.repo.db.entry.RoleEntry

@Database(entities = [ChatMessageEntry::class, FavoriteEntry::class, RoleEntry::class], version = 1, exportSchema = false)
abstract class ChatAIDb : RoomDatabase() {
    abstract fun messageDao(): MessageDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun roleDao(): RoleDao
}

@Dao
interface MessageDao {
    /**
     * REPLACE means inserting an entry whose id already exists overwrites that row, so a message
     * can be saved again as it changes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: ChatMessageEntry)

    /** The [size] newest messages of [modelId] older than [time], newest first. */
    @Query("SELECT * FROM message WHERE modelId = :modelId AND time < :time ORDER BY time DESC LIMIT :size")
    suspend fun query(modelId: String, time: Long, size: Int): List<ChatMessageEntry>

    @Query("SELECT * FROM message WHERE id = :id")
    suspend fun findById(id: String): ChatMessageEntry?

    @Query("DELETE FROM message WHERE id = :id")
    suspend fun delete(id: String): Int

    /**
     * Clears one assistant's whole history and answers how many messages went.
     */
    @Query("DELETE FROM message WHERE modelId = :modelId")
    suspend fun deleteByModuleId(modelId: String): Int
}

@Dao
interface FavoriteDao {
    /**
     * Answers the new row id; the entry's default id of 0 lets Room generate it.
     */
    @Insert
    suspend fun insert(entry: FavoriteEntry): Long

    @Delete
    suspend fun delete(entry: FavoriteEntry): Int

    @Delete
    suspend fun delete(entries: List<FavoriteEntry>): Int
}

@Dao
interface RoleDao {
    @Insert
    suspend fun insert(entry: RoleEntry): Long

    /**
     * Matches the row by primary key and answers 0 when no role has that id.
     */
    @Update
    suspend fun update(entry: RoleEntry): Int

    @Query("DELETE FROM role WHERE id = :id")
    suspend fun delete(id: Long): Int

    @Query("SELECT * FROM role WHERE id = :id")
    suspend fun findById(id: Long): RoleEntry?

    @Query("SELECT * FROM role ORDER BY id")
    suspend fun all(): List<RoleEntry>
}
