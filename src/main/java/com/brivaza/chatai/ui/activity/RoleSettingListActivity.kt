/*
 * Lists all role settings and lets the user pick, add, edit or delete one. RoleSettingVm's roles
 * feed the adapter, which marks as selected the item whose id matches the config passed in
 * KEY_CONFIG, and the roles are reloaded on every onResume so that changes made in
 * MetaRoleActivity or ChatRoleSetActivity appear on return. Tapping an item returns it as JSON
 * with RESULT_OK and closes the list.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.gson.reflect.TypeToken
import com.brivaza.base.ui.adapter.SelectBinder
import com.brivaza.base.ui.adapter.SelectedAdapter
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toJson
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.App
import com.brivaza.chatai.databinding.ActivityRoleSettingListBinding
import com.brivaza.chatai.databinding.ItemRoleSettingBinding
import com.brivaza.chatai.vms.RoleSettingVm
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.base.ui.adapter.SelectData

//展示所有的角色设置
class RoleSettingListActivity : VBActivity<ActivityRoleSettingListBinding>() {
    val viewModel: RoleSettingVm by viewModels()
    /**
     * Id of the currently chosen config; it stays 0 when no config or an unparsable one is passed,
     * so no item starts selected unless a role has id 0.
     */
    var configId = 0L

    override fun initView(savedInstanceState: Bundle?) {
        val config = intent?.getStringExtra("KEY_CONFIG")?.let {
            try {
                gson.fromJson<RoleConfig>(it, object : TypeToken<RoleConfig>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (config != null) {
            configId = config.id
        }
        val binder = object : SelectBinder<RoleConfig>(false) {
            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
                ItemRoleSettingBinding.inflate(inflater, parent, false)

            override fun bindItem(
                adapter: SelectedAdapter<RoleConfig>,
                vb: ViewBinding,
                data: SelectData<RoleConfig>,
                pos: Int
            ) {
                (vb as ItemRoleSettingBinding).apply {
                    root.isSelected = data.selected
                    // A config with role info is labelled as role-play and edited in
                    // MetaRoleActivity; one without it is ordinary and edited in
                    // ChatRoleSetActivity.
                    roleFlag.text = if(data.data.getRoleInfo()!=null) "(角色扮演)" else "(普通)"
                    root.setOnLongClickListener {
                        delete(data.data)
                        true
                    }
                    titleText.text = data.data.title
                    // The entry with id Long.MAX_VALUE gets neither an edit button nor a type
                    // label.
                    ivEdit.isVisible = data.data.id != Long.MAX_VALUE
                    roleFlag.isGone = data.data.id == Long.MAX_VALUE
                    ivEdit.setOnClickListener {
                        val target = if (data.data.getRoleInfo() != null) {
                            MetaRoleActivity::class.java
                        } else {
                            ChatRoleSetActivity::class.java
                        }
                        // No KEY_OPR is passed, so the editor opens in edit mode on this config;
                        // its result is not awaited, and the list refreshes through onResume
                        // instead.
                        val intent = Intent(this@RoleSettingListActivity, target)
                        intent.putExtra("KEY_CONFIG", data.data.toJson())
                        startActivity(intent)
                    }
                }
            }
        }
        val adapter = SelectedAdapter<RoleConfig>(binder.multiSelect, binder.defaultSelected, binder)
        vb.rvRoles.apply {
            layoutManager = LinearLayoutManager(this@RoleSettingListActivity)
            this.adapter = adapter
        }
        vb.btnAdd.setOnClickListener {
            ConfirmDialog().apply {
                title = "新建设定"
                // Both choices start an editor with KEY_OPR 1, which is create mode; the positive
                // button opens role-play and the negative button opens ordinary.
                setPositive(text = "角色扮演", dismiss = true) {
                    val intent = Intent(this@RoleSettingListActivity, MetaRoleActivity::class.java)
                    intent.putExtra("KEY_OPR", 1)
                    startActivity(intent)
                }
                setNegative(text = "普通", dismiss = true) {
                    val intent = Intent(this@RoleSettingListActivity, ChatRoleSetActivity::class.java)
                    intent.putExtra("KEY_OPR", 1)
                    startActivity(intent)
                }
            }.show(supportFragmentManager, "add_config")
        }
        adapter.onItemClick = { _, _, data ->
            val selected = data.data
            if(selected == null){
                setResult(Activity.RESULT_CANCELED)
            }else{
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("KEY_CONFIG", selected.toJson())
                })
            }
            finish()
        }
        viewModel.roles.observe(this) { roles ->
            adapter.submitList(roles.map { SelectData(it, it.id == configId) })
        }
    }

    private fun delete(config: RoleConfig){
        // Only type-0 settings can be deleted; any other type just shows a toast.
        if(config.type != 0){
            App.instance.showToast("该设定不支持删除")
            return
        }
        ConfirmDialog().apply {
            title = "删除设定"
            message = buildString {
                append("您确定要删除名字为 “ ")
                append(config.title)
                append("”的设定吗？")
            }
            setNegative(text = "取消", dismiss = true)
            // Deletion is handed to the view model only after the user confirms.
            setPositive(text = "确定", dismiss = true) {
                viewModel.delete(config)
            }
        }.show(supportFragmentManager, "delete_config")
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, and not only at start, picks up settings added or edited in the editors
        // launched from this screen.
        viewModel.load()
    }
}
