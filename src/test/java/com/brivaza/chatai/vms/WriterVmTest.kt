package com.brivaza.chatai.vms

import com.brivaza.base.utils.SpManager
import com.brivaza.chatai.model.ChatMessage
import com.brivaza.chatai.model.WriterGroupAsset
import com.brivaza.chatai.model.WriterModel
import com.brivaza.chatai.module.AiModuleFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WriterVmTest {
    @get:Rule
    val server = TestServer()

    @Test
    fun sendMessageFillsTheResultWhichCountsAsCompletedOnlyWhenDone() {
        server.login("w1")
        val vm = WriterVm()
        val result = ChatMessage<String>(1, null, 0)
        vm.sendMessage("你是写作助手", ChatMessage(2, "写一首诗", 0), result)
        assertNull(vm.getCompletedText())
        waitFor { vm.getCompletedText() != null }
        assertEquals(result, vm.messages.value)
        assertEquals("你说的是「写一首诗」。上下文共2条消息，约10字。", vm.getCompletedText())
    }

    @Test
    fun switchWriterKeepsOneToSixWritersOnTheHomeList() {
        clearMyWriters()
        val ids = (1..7).map { "w$it" }
        seedWriters(ids, true)
        try {
            val vm = WriterVm()
            fun switch(id: String) {
                vm.switchWriter(WriterModel(id, id, null, "", ""))
                waitFor { vm.writerInList.value != null }
                vm.writerInList.value = null
            }
            fun mine() = runBlocking { AiModuleFactory.getMyWriter().map { it.id } }
            switch("w1")
            vm.switchWriter(WriterModel("w2", "w2", null, "", ""))
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("首页最少保留一项创作功能，可去首页调整", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("w2"), mine())
            ids.drop(2).forEach { switch(it) }
            vm.switchWriter(WriterModel("w1", "w1", null, "", ""))
            waitFor { ShadowToast.shownToastCount() == 2 }
            assertEquals("首页最多可添加6创作功能，可去首页调整", ShadowToast.getTextOfLatestToast())
            assertEquals(ids.drop(1), mine())
        } finally {
            seedWriters(emptyList(), false)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> field(name: String) = AiModuleFactory::class.java.getDeclaredField(name).run {
    isAccessible = true
    get(AiModuleFactory) as T
}

/** The writer catalogue as [ids] (one group of them when [loaded]). */
fun seedWriters(ids: List<String>, loaded: Boolean) {
    field<MutableCollection<WriterModel>>("writers").run { clear(); addAll(ids.map { WriterModel(it, it, null, "", "") }) }
    field<MutableList<WriterGroupAsset>>("writerGroups").run { clear(); if (loaded) add(WriterGroupAsset("写作", ids)) }
    AiModuleFactory::class.java.getDeclaredField("initialized").run { isAccessible = true; setBoolean(AiModuleFactory, loaded) }
}

fun clearMyWriters() = field<Lazy<SpManager>>("localCache\$delegate").value.preferences.edit().clear().commit()
