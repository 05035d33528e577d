/*
 * Creates or edits a role setting from its intent: KEY_OPR and KEY_CONFIG pick a fresh RoleConfig
 * or a parsed one, the fields are filled and locked by type, and confirm rebuilds the config from
 * the fields, checks it and hands it to saveRole with the create flag. A missing or invalid config
 * closes the screen with a toast before any view is filled. Skip closes with RESULT_CANCELED.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.os.Bundle
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.safe
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.databinding.ActivityChatRoleSetBinding
import com.brivaza.chatai.model.RoleConfig

//创建或编辑普通设定
class ChatRoleSetActivity : VBActivity<ActivityChatRoleSetBinding>() {
    var isCreate = false
    lateinit var roleConfig: RoleConfig

    override fun initView(savedInstanceState: Bundle?) {
        // As MetaRoleActivity: KEY_OPR 1 creates, else KEY_CONFIG is the role to edit.
        isCreate = intent?.getIntExtra("KEY_OPR", 2) == 1
        // An edit with no KEY_CONFIG extra gives null here, which the check below turns into the
        // error exit.
        val config = if (isCreate) RoleConfig.create(0, "", "", 0)
        else intent?.getStringExtra("KEY_CONFIG")?.let { safe { gson.fromJson(it, RoleConfig::class.java) } }
        // The return comes before roleConfig is assigned and before the listeners are set, so no
        // later code reads the uninitialized property.
        if (config == null || !config.valid) {
            finish()
            showToast("数据错误")
            return
        }
        roleConfig = config
        vb.etRoleTitle.setText(config.title)
        vb.etRole.setText(config.role)
        // Type 1 is read-only and returned unchanged; type 2 keeps its title.
        vb.etRole.isEnabled = config.type != 1
        // The title can be edited only for types other than 1 and 2: a type 0 role edits both
        // fields, a type 2 role only its text.
        vb.etRoleTitle.isEnabled = config.type !in 1..2
        if (config.type == 1) vb.tvTips.text = "系统设定无法编辑"
        vb.btnConfirm.setOnClickListener {
            if (roleConfig.type != 1) {
                // The edit keeps id, type and contextCount from the loaded config, so only the
                // title and the role text change.
                val edited = RoleConfig(
                    vb.etRole.text.toString(), roleConfig.contextCount, type = roleConfig.type,
                    title = vb.etRoleTitle.text.toString(), id = roleConfig.id
                )
                val check = edited.check()
                // A failed check shows its message and leaves roleConfig unchanged, so the user
                // can fix the fields and tap again.
                if (!check.isSuccess) {
                    showToast(check.msg)
                    return@setOnClickListener
                }
                roleConfig = edited
            }
            // A type 1 config reaches saveRole exactly as it was loaded.
            saveRole(roleConfig, isCreate)
        }
        vb.btnSkip.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
