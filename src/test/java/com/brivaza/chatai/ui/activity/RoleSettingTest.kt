/*
 * Robolectric tests for the role list and its two editors. The list shows four presets first, then
 * stored roles, and marks the role passed in KEY_CONFIG as selected. Tapping a row returns it as
 * JSON with RESULT_OK. Adding offers two editors, MetaRoleActivity and ChatRoleSetActivity; the
 * tests run each editor from the intent the list started and read its result. The list reloads on
 * resume, and presets open read-only and cannot be deleted. The chat database is cleared before
 * each test, so only the roles a test stores appear.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brivaza.base.ui.adapter.SelectedAdapter
import com.brivaza.base.ui.adapter.ViewHolder
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toJson
import com.brivaza.chatai.databinding.ItemRoleSettingBinding
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.RoleInfo
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.chatai.vms.RoleSettingVm
import com.brivaza.chatai.vms.clearChatDb
import com.brivaza.chatai.vms.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoleSettingTest {
    /**
     * The four preset titles that always lead the list, before any stored role.
     */
    private val presets = listOf("清除设定", "英语翻译器", "让人着急的萌萌", "赵日天")

    @Before
    fun clear() = clearChatDb()

    /**
     * Inserts the role into the database and returns the same config, so a test can compare ids
     * later.
     */
    private fun store(config: RoleConfig) = config.also { runBlocking { ChatDbRepo.insertRole(it) } }

    private fun openList(config: RoleConfig? = null): ActivityController<RoleSettingListActivity> {
        // The role passed as KEY_CONFIG JSON is the one the list marks as selected; with no config
        // the extra is left out.
        val intent = Intent().apply { config?.let { putExtra("KEY_CONFIG", it.toJson()) } }
        return Robolectric.buildActivity(RoleSettingListActivity::class.java, intent).setup()
    }

    @Suppress("UNCHECKED_CAST")
    private val RoleSettingListActivity.items get() = (vb.rvRoles.adapter as SelectedAdapter<RoleConfig>).items

    private fun RoleSettingListActivity.titles(): List<String> {
        // Running the main looper first lets pending list updates reach the adapter before the
        // titles are read.
        shadowOf(Looper.getMainLooper()).idle()
        return items.map { it.data.title }
    }

    private fun RoleSettingListActivity.row(pos: Int): ItemRoleSettingBinding {
        // Measuring and laying out the list at 480×2000 px creates view holders for the visible
        // rows, so the helper can fetch a row's binding.
        vb.rvRoles.measure(0, 0)
        vb.rvRoles.layout(0, 0, 480, 2000)
        return (vb.rvRoles.findViewHolderForAdapterPosition(pos) as ViewHolder<*, *>).itemBinding as ItemRoleSettingBinding
    }

    /** Starts the activity that [from] started, as the system would. */
    private fun <A : Activity> started(from: Activity, cls: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Waits for the activity to finish, checks RESULT_OK and parses the role returned under
     * KEY_CONFIG.
     */
    private fun Activity.result(): RoleConfig {
        waitFor { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return gson.fromJson(shadowOf(this).resultIntent.getStringExtra("KEY_CONFIG"), RoleConfig::class.java)
    }

    @Test
    fun listShowsPresetsThenStoredRolesAndReturnsTheTappedOne() {
        val mine = store(RoleConfig.create(0, "老师", "纠正我的语法", 0))
        val list = openList(mine).get()
        waitFor { list.items.size == 5 }
        assertEquals(presets + "老师", list.titles())
        // Only the stored role passed in is selected; the four presets are not.
        assertEquals(listOf(false, false, false, false, true), list.items.map { it.selected })

        list.row(4).root.performClick()
        assertEquals(mine.id, list.result().id)
    }

    @Test
    fun createdAndEditedRolesShowInTheListOnReturn() {
        val controller = openList()
        val list = controller.get()
        waitFor { list.items.size == 4 }
        fun add(button: Int) {
            list.vb.btnAdd.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = list.supportFragmentManager.findFragmentByTag("add_config") as ConfirmDialog
            (if (button == 0) dialog.binding.rightButton else dialog.binding.leftButton).performClick()
        }
        fun backToList(vararg mine: String) {
            // Pausing and resuming reloads the list, as returning from an editor does.
            controller.pause().resume()
            waitFor { list.titles() == presets + mine }
        }

        add(0)
        val meta = started(list, MetaRoleActivity::class.java)
        meta.vb.btnConfirm.performClick()
        // An empty form is refused with a toast and the editor stays open.
        assertEquals("请输入角色信息", ShadowToast.getTextOfLatestToast())
        assertFalse(meta.isFinishing)
        meta.vb.etRoleTitle.setText("海盗")
        meta.vb.etBotName.setText("杰克")
        meta.vb.etBotInfo.setText("你是海盗船长")
        // Choosing context2Text gives the new role a contextCount of 2.
        meta.vb.layoutContextCount.context2Text.performClick()
        meta.vb.btnConfirm.performClick()
        val created = meta.result()
        assertEquals(2, created.contextCount)
        backToList("海盗")

        list.row(4).ivEdit.performClick()
        val edit = started(list, MetaRoleActivity::class.java)
        assertEquals("你是海盗船长", edit.vb.etBotInfo.text.toString())
        edit.vb.etRoleTitle.setText("海盗船长")
        edit.vb.btnConfirm.performClick()
        // Editing keeps the role's id; only the title changes, to "海盗船长".
        assertEquals(created.id, edit.result().id)
        backToList("海盗船长")

        add(1)
        val plain = started(list, ChatRoleSetActivity::class.java)
        plain.vb.etRoleTitle.setText("翻译")
        plain.vb.etRole.setText("把我的话译成日文")
        plain.vb.btnConfirm.performClick()
        assertEquals("把我的话译成日文", plain.result().role)
        backToList("海盗船长", "翻译")
        // A role made in ChatRoleSetActivity is flagged "(普通)" in the list.
        assertEquals("(普通)", list.row(5).roleFlag.text.toString())
    }

    @Test
    fun storedRolesAreDeletedAfterConfirmingAndPresetsRefuse() {
        // One stored role follows the four presets, so the list holds five rows.
        store(RoleConfig.create(0, "老师", RoleInfo("老师", "严厉", "学生", "懒"), 4))
        val list = openList().get()
        waitFor { list.items.size == 5 }

        list.row(1).root.performLongClick()
        // A long press on preset row 1 only shows a refusal toast and never opens the delete
        // dialog.
        assertEquals("该设定不支持删除", ShadowToast.getTextOfLatestToast())
        assertTrue(list.supportFragmentManager.findFragmentByTag("delete_config") == null)

        list.row(4).root.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        (list.supportFragmentManager.findFragmentByTag("delete_config") as ConfirmDialog).binding.rightButton.performClick()
        // Confirming the delete removes the stored role from the list and from the database.
        waitFor { list.items.size == 4 }
        assertEquals(presets, list.titles())
        assertTrue(runBlocking { ChatDbRepo.getAllRoles() }.isEmpty())
    }

    @Test
    fun presetsOpenReadOnlyAndComeBackUnchanged() {
        val list = openList().get()
        waitFor { list.items.size == 4 }

        list.row(1).ivEdit.performClick()
        val plain = started(list, ChatRoleSetActivity::class.java)
        // Preset 1 opens ChatRoleSetActivity with its role field disabled, and confirming returns
        // JSON equal to the preset.
        assertFalse(plain.vb.etRole.isEnabled)
        plain.vb.btnConfirm.performClick()
        assertEquals(RoleSettingVm.presetRoles[1].toJson(), plain.result().toJson())

        list.row(2).ivEdit.performClick()
        val meta = started(list, MetaRoleActivity::class.java)
        // Preset 2 opens MetaRoleActivity with its bot info disabled; confirming it also returns
        // the preset unchanged and stores nothing.
        assertFalse(meta.vb.etBotInfo.isEnabled)
        meta.vb.btnConfirm.performClick()
        assertEquals(RoleSettingVm.presetRoles[2].toJson(), meta.result().toJson())
        assertTrue(runBlocking { ChatDbRepo.getAllRoles() }.isEmpty())
    }
}
