/*
 * Loads the writer, writer-group, assistant and painter catalogues into in-memory lists. It also
 * stores the user's chosen assistants and writers in shared preferences as comma-joined id
 * strings. Every public getter first awaits init(true), which fills the four lists in a fixed
 * order under a mutex; each stage runs only if the one before it succeeded. Each catalogue comes
 * from loadData, which tries a cache file younger than ten hours, then the server, then a bundled
 * asset. A parser decrypts those bytes and reads them as JSON. The "my" lists resolve stored ids
 * against the loaded catalogues, so they depend on init having run.
 */
package com.brivaza.chatai.module

import android.os.SystemClock
import com.brivaza.base.bean.Rest
import com.brivaza.base.utils.IoHelper
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.SpManager
import com.brivaza.base.utils.Time
import com.brivaza.base.utils.TimeFormat
import com.brivaza.base.utils.gson
import com.brivaza.chatai.App
import com.brivaza.chatai.model.AssistantPaintModel
import com.brivaza.chatai.model.AssistantTextModel
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.WriterGroup
import com.brivaza.chatai.model.WriterGroupAsset
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.repo.net.CommonNetRepo
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AiModuleFactory {

    private const val KEY_ASSISTANT = "KEY_ASSISTANT"

    private const val KEY_WRITER = "KEY_WRITER"

    /**
     * The set keeps insertion order, so getWriters returns writers in the order they were loaded,
     * while equal entries collapse to one. findWriter returns the first entry whose id matches.
     */
    private val writers = LinkedHashSet<WriterModel>()

    /**
     * Holds the raw groups, whose modules are writer ids; getWriterGroups turns them into
     * WriterGroup objects on every call.
     */
    private val writerGroups = ArrayList<WriterGroupAsset>()

    private val assistants = ArrayList<AssistantTextModel>()

    private val painters = ArrayList<AssistantPaintModel>()

    /**
     * Built on first access, so App.instance is read only when preferences are first needed.
     */
    private val localCache by lazy { SpManager("my_module", App.instance) }

    // 首次使用时才创建日志对象
    val logger: Logger by object : Lazy<Logger> {
        private var cached: Logger? = null

        override val value: Logger
            get() {
                if (cached == null) {
                    cached = Logger.create(AiModuleFactory::class.java.simpleName, false)
                }
                return cached!!
            }

        // Reports whether the first read of value has already created the logger.
        override fun isInitialized() = cached != null
    }

    /**
     * Set only at the end of init, to the result of the last stage; once it is true, a later
     * init(true) returns at once without loading.
     */
    private var initialized = false

    /**
     * True while a load is running; a caller that finds it set gets false from init instead of
     * starting a second load.
     */
    private var initializing = false

    private val initLock = Mutex()

    /**
     * Starts from getMyAssistant, which returns a default pick when nothing is saved, so the first
     * add persists those defaults plus the new model. A model already present, by
     * AssistantTextModel equality, makes the call do nothing.
     */
    suspend fun addAssistant(model: AssistantTextModel) {
        getMyAssistant().toMutableList().run {
            if (contains(model)) return
            add(model)
            saveAssistants(map { item -> item.id })
        }
    }

    fun findWriter(id: String) = writers.firstOrNull { it.id == id }

    suspend fun addWriter(model: WriterModel) {
        getMyWriter().toMutableList().run {
            if (contains(model)) return
            add(model)
            saveWriters(map { item -> item.id })
        }
    }

    /**
     * Even when the model is not in the list, the current list is saved, which writes the default
     * pick into preferences.
     */
    suspend fun removeWriter(model: WriterModel) {
        getMyWriter().toMutableList().run {
            remove(model)
            saveWriters(map { item -> item.id })
        }
    }

    suspend fun getAssistants(): List<AssistantTextModel> {
        init(true)
        return assistants.toList()
    }

    /**
     * Joins ids with commas, so ["a","b"] is stored as "a,b". commit writes synchronously on the
     * calling thread.
     */
    private fun saveAssistants(list: List<String>) = localCache.preferences.let { sp ->
        val str = list.joinToString(",")
        val editor = sp.edit()
        when (val value: Any = str) {
            is Boolean -> editor.putBoolean(KEY_ASSISTANT, value)
            is Int -> editor.putInt(KEY_ASSISTANT, value)
            is Long -> {
                print("put long")
                editor.putLong(KEY_ASSISTANT, value)
            }
            else -> editor.putString(KEY_ASSISTANT, str)
        }
        editor.commit()
    }

    /**
     * Returns the assistant whose id is "AI_ASSISTANT" if it was loaded; otherwise it builds a
     * placeholder from RoleConfig.NONE with an empty id, so callers always get a model.
     */
    suspend fun getMainAssistant() = getAssistants().firstOrNull { it.id == "AI_ASSISTANT" } ?: RoleConfig.NONE.let {
        AssistantTextModel(it).apply {
            this.id = ""
            this.title = "全能助手"
            this.desc = ""
            this.info = ""
        }
    }

    suspend fun getMyAssistant(): List<AssistantTextModel> {
        init(true)
        // An empty saved string splits into [""], which the blank filter drops, leaving no ids.
        val list = readValue(KEY_ASSISTANT, "").split(",").filter { it.isNotBlank() }
        val local = ArrayList<AssistantTextModel>().also { newList ->
            for (id in list) {
                // Ids saved earlier but absent from the current catalogue are skipped.
                val item = assistants.firstOrNull { it.id == id } ?: continue
                newList.add(item)
            }
        }
        // With nothing saved, or no saved id found, the default is the first two assistants other
        // than the main one. For a loaded list [AI_ASSISTANT, a, b, c] it returns [a, b].
        // coerceAtMost keeps subList in range when fewer than two exist, and toList copies the
        // subList view.
        return if (local.isNotEmpty()) local else {
            if (assistants.isEmpty()) emptyList() else assistants.filter { it.id != "AI_ASSISTANT" }
                .let { it.subList(0, 2.coerceAtMost(it.size)) }
                .toList()
        }
    }

    suspend fun getPainters(): List<AssistantPaintModel> {
        init(true)
        return painters.toList()
    }

    /**
     * Groups with null modules are dropped, and unknown writer ids are removed from each group. A
     * group whose ids all miss still appears, with an empty writer list.
     */
    suspend fun getWriterGroups() = init(true).let {
        writerGroups.mapNotNull { itemAsset ->
            //mapNotNull 它在处理元素时会同时进行转换和过滤，并移除结果中的 null 值
            itemAsset.modules?.mapNotNull { findWriter(it) }?.run {
                WriterGroup(itemAsset.title, this)
            }
        }
    }

    suspend fun getWriters(): List<WriterModel> {
        init(true)
        return writers.toList()
    }

    suspend fun getMyWriter(): List<WriterModel> {
        init(true)
        // With nothing saved, the default ids come from the first group, deduplicated in order and
        // cut to two. For example, modules [w1, w1, w2, w3] become [w1, w2]. Ids that findWriter
        // cannot resolve are skipped.
        val list = readValue(KEY_WRITER, "").split(",").filter { it.isNotBlank() }
        return list.ifEmpty {
            writerGroups.getOrNull(0)?.modules?.toSet()?.toList()?.let {
                it.subList(0, 2.coerceAtMost(it.size))
            } ?: emptyList()
        }.let { list2 ->
            ArrayList<WriterModel>().also { newWriterList ->
                for (id in list2) {
                    val item = findWriter(id) ?: continue
                    newWriterList.add(item)
                }
            }
        }
    }

    private fun saveWriters(list: List<String>) = localCache.preferences.let { sp ->
        val str = list.joinToString(",")
        val editor = sp.edit()
        when (val value: Any = str) {
            is Boolean -> editor.putBoolean(KEY_WRITER, value)
            is Int -> editor.putInt(KEY_WRITER, value)
            is Long -> {
                print("put long")
                editor.putLong(KEY_WRITER, value)
            }
            else -> editor.putString(KEY_WRITER, str)
        }
        editor.commit()
    }

    /**
     * 读取本地保存的值，读取失败时删除该值并返回默认值
     */
    private inline fun <reified T> readValue(key: String, default: T): T {
        val manager = localCache
        var value = default
        try {
            // The unsupported-type exception is thrown inside the try, so it too removes the key
            // and returns the default. A key stored with another type makes the typed getter
            // throw, and it is removed the same way. A null result, as getString may give, leaves
            // the default in place.
            val result: Any? = when (T::class) {
                Boolean::class -> manager.preferences.getBoolean(key, default as Boolean)
                Int::class -> manager.preferences.getInt(key, default as Int)
                Long::class -> manager.preferences.getLong(key, default as Long)
                Float::class -> manager.preferences.getFloat(key, default as Float)
                String::class -> manager.preferences.getString(key, default as String)
                else -> throw Exception("not support:" + T::class.java)
            }
            (result as? T)?.let { value = it }
        } catch (e: Exception) {
            e.printStackTrace()
            manager.remove(key)
        }
        return value
    }

    /**
     * 初始化
     * 只需要调用一次即可，会多次调用也能避免数据多次重复加载
     *
     * @param doNotRetry 不支持重新加载
     * @return 是否加载成功
     */
    suspend fun init(doNotRetry: Boolean): Boolean = withContext(Dispatchers.IO) { initLock.withLock {

        // Passing false clears the in-progress flag, so a forced reload runs after a load that
        // ended without clearing it.
        if (!doNotRetry) initializing = false
        // A concurrent caller waits on initLock for the running load, so it never reads the lists
        // while they are cleared and refilled. The lock is held on the IO pool only, so a load never
        // waits for the main thread while holding it.
        if (initializing) return@withContext false
        if (initialized && doNotRetry) return@withContext true
        initializing = true

        // The stages run in the order writers, groups, assistants, painters, and && skips every
        // stage after the first failure. Skipped lists keep their earlier contents. Writers and
        // groups count as loaded only when non-empty, but assistants and painters only need to be
        // non-null, so an empty JSON array passes those two.
        run {

            val loadWriter = try {
                val list = loadData("writers") {
                    val str = it?.takeIf { b -> b.isNotEmpty() }
                        ?.let { b -> CryptoUtils.decrypt(b, "YOUR_DECRYPT_KEY") }
                        ?.let { b -> String(b, StandardCharsets.UTF_8) }
                    str?.let { s ->
                        try {
                            gson.fromJson<List<WriterModel>>(
                                s, WriterListType().type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }?.let { list ->
                    if (ContentFilter.isEnabled()) list.filter { it.title != "做个好梦" } else list
                }
                // The list is cleared even when the load returned null, so a failed writer stage
                // leaves the set empty.
                writers.clear()
                if (list != null) writers.addAll(list)
                !list.isNullOrEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            val loadWriterGroup = loadWriter && try {
                val list = loadData("writer_group") {
                    val str = it?.takeIf { b -> b.isNotEmpty() }
                        ?.let { b -> CryptoUtils.decrypt(b, "YOUR_DECRYPT_KEY") }
                        ?.let { b -> String(b, StandardCharsets.UTF_8) }
                    str?.let { s ->
                        try {
                            gson.fromJson<List<WriterGroupAsset>>(
                                s, WriterGroupListType().type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                writerGroups.clear()
                if (list != null) writerGroups.addAll(list)
                !list.isNullOrEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            val loadAssistant = loadWriterGroup && try {
                val list = loadData("assistants_2023-8-9") {
                    val str = it?.takeIf { b -> b.isNotEmpty() }
                        ?.let { b -> CryptoUtils.decrypt(b, "YOUR_DECRYPT_KEY") }
                        ?.let { b -> String(b, StandardCharsets.UTF_8) }
                    str?.let { s ->
                        try {
                            gson.fromJson<List<AssistantTextModel>>(
                                s, AssistantListType().type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                assistants.clear()
                if (list != null) assistants.addAll(list)
                list != null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            val loadPainter = loadAssistant && try {
                val list = loadData("painter_2023-8-9") {
                    val str = it?.takeIf { b -> b.isNotEmpty() }
                        ?.let { b -> CryptoUtils.decrypt(b, "YOUR_DECRYPT_KEY") }
                        ?.let { b -> String(b, StandardCharsets.UTF_8) }
                    str?.let { s ->
                        try {
                            gson.fromJson<List<AssistantPaintModel>>(
                                s, PainterListType().type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                painters.clear()
                if (list != null) painters.addAll(list)
                list != null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // Only full success marks the data initialized. Because initializing is reset here,
            // the next init(true) after a failure loads everything again.
            initialized = loadPainter
            initializing = false
            initialized
        }
    } }

    /**
     * 与服务器校准后的当前时间，未校准时返回本机时间并尝试同步
     */
    private fun currentTime(): Long = if (Time.isSynced) {
        SystemClock.elapsedRealtime() + Time.offset
    } else {
        // Unsynced, a sync is started only when more than 10000 ms have passed since
        // Time.lastSyncTime, and the device wall clock is returned. The synced branch instead uses
        // the monotonic elapsedRealtime plus Time.offset.
        if (!Time.isSynced && SystemClock.elapsedRealtime() - Time.lastSyncTime > 10000L) {
            Time.autoSync()
        }
        System.currentTimeMillis()
    }

    /**
     * The parser decides what counts as success. A null from parse on the cache or server bytes
     * moves on to the next source, and the asset result is returned as it is, even when null.
     */
    private fun <T> loadData(name: String, parse: (ByteArray?) -> T?): T? {

        // 这里需要适配与服务器时间，创建的新文件时间可能早于服务器时间，需要校准服务器时间
        val cacheDir = App.instance.cacheDir
        // The cache file lives at cacheDir/name/name, for example cacheDir/writers/writers; the
        // directory is created first.
        val path = File(cacheDir, name)
        if (!path.exists()) path.mkdirs()
        val cacheFile = File(path, name)
        if (cacheFile.exists()) {
            // The ten-hour limit is 36,000,000 ms. A file modified 9 hours ago is read from cache;
            // one modified 11 hours ago falls through to the server.
            if (currentTime() - cacheFile.lastModified() < TimeUnit.HOURS.toMillis(10L)) {
                // 从本地缓存中获得信息
                val cacheInput = cacheFile.inputStream()
                val cacheOut = ByteArrayOutputStream()
                val byteArray = try {
                    if (IoHelper.copy(cacheInput, cacheOut, false, null)) cacheOut.toByteArray() else null
                } finally {
                    IoHelper.closeQuietly(cacheInput)
                    IoHelper.closeQuietly(cacheOut)
                }
                parse(byteArray)?.also {
                    // 如果本地缓存解析成功，则正常返回
                    logger.debug("loadData from cache:$name, result=$it")
                    return it
                }
            }
        }

        // 读不到缓存，或者本地缓存过期(超过10小时)，则从服务器同步
        val lastMod = cacheFile.lastModified()
        // lastModified returns 0 for a missing file, which selects the "cache file does not exist"
        // text instead of a formatted age.
        val duration = when (lastMod) {
            0L -> "缓存文件不存在"
            else -> TimeFormat.formatDuration(currentTime() - lastMod)
        }
        logger.debug("loadData from cache fail, file=$cacheFile, duration= $duration")
        // 从服务器读取
        val bytes = CommonNetRepo.run {
            val url = App.settings.serverUrl() + "app/chat/config/$name"
            // An HTTP error, an empty body or a thrown exception each become Rest.fail. parse then
            // receives first.value whatever the outcome.
            val first: Rest<ByteArray> = try {
                val response = getService().download(url).execute()
                if (!response.isSuccessful) {
                    Rest.fail(msg = "请求失败", deverMsg = response.errorBody()?.toString())
                } else {
                    val data = response.body()?.bytes()
                    if (data == null) {
                        Rest.fail(msg = "请求失败")
                    } else {
                        Rest.success(data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Rest.fail(e, "请求失败")
            }
            first.value
        }
        // Bytes are written to the cache only after they parse, so a download that fails to parse
        // never replaces the existing file.
        parse(bytes)?.also {
            // 缓存到本地，以后优先从本地读取
            logger.debug("loadData from server:$name, result=$it")
            bytes!!.run {
                val parentFile = cacheFile.absoluteFile.parentFile
                if (parentFile?.exists() == true || cacheFile.absoluteFile.parentFile?.mkdirs() == true) {
                    val fileOut = cacheFile.outputStream()
                    val bytesIn = inputStream()
                    try {
                        IoHelper.copy(bytesIn, fileOut, false, null)
                    } finally {
                        IoHelper.closeQuietly(fileOut)
                    }
                }
                // Stamping the file with currentTime keeps the ten-hour check on the same clock it
                // is later compared against.
                cacheFile.setLastModified(currentTime())
            }
            return it
        }

        // 试图从assets中读取
        val assets = AssetUtils.read(App.instance, name)
        return parse(assets).also {
            logger.debug("loadData from asset:$name, result=$it")
        }
    }

    /**
     * These subclasses keep the generic list type for gson.
     */
    private class WriterListType : TypeToken<List<WriterModel>>()

    private class WriterGroupListType : TypeToken<List<WriterGroupAsset>>()

    private class AssistantListType : TypeToken<List<AssistantTextModel>>()

    private class PainterListType : TypeToken<List<AssistantPaintModel>>()

}
