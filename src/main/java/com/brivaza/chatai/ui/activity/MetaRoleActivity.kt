/*
 * Edits or creates a role-play role setting: the launching intent either selects create mode or
 * supplies a JSON-encoded RoleConfig, the form is filled and locked according to the config's
 * type, and confirming builds a RoleInfo from the fields, writes it back into the config and hands
 * it to saveRole. saveRole stores only type-0 configs through ChatDbRepo, then returns the config
 * as JSON under KEY_CONFIG and closes the screen; skipping returns RESULT_CANCELED instead.
 */
package com.brivaza.chatai.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.gson
import com.brivaza.base.utils.toJson
import com.brivaza.base.utils.showToast
import com.brivaza.chatai.databinding.ActivityMetaRoleBinding
import com.brivaza.chatai.repo.db.ChatDbRepo
import com.brivaza.common.ai.R
import kotlinx.coroutines.launch
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.RoleInfo

//创建或编辑角色设定
class MetaRoleActivity : VBActivity<ActivityMetaRoleBinding>() {
    /**
     * True only when KEY_OPR is 1; it decides whether saveRole inserts or updates the config.
     */
    var isCreate = false
    lateinit var roleConfig: RoleConfig

    override fun initView(savedInstanceState: Bundle?) {
        // A missing KEY_OPR defaults to 2, so any caller that does not pass 1, such as the list
        // screen's edit button, opens this screen in edit mode.
        val opr = intent?.getIntExtra("KEY_OPR", 2) ?: 2
        isCreate = opr == 1
        if (isCreate) {
            roleConfig = RoleConfig.create(0, "", RoleInfo("", "", "", ""), 0)
        } else {
            val config = intent?.getStringExtra("KEY_CONFIG")
                ?.let {
                    try {
                        gson.fromJson<RoleConfig>(it, object : TypeToken<RoleConfig>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            // An unparsable or invalid config closes the screen at once with an error toast, so
            // roleConfig is only ever assigned a checked value.
            if(config == null || !config.valid) {
                finish()
                showToast("数据错误")
                return
            }
            roleConfig = config
        }
        val helper = ContextCountHelper(vb.layoutContextCount)
        // Type 1 settings are read-only: every field and the context counter are disabled and
        // confirm returns the config untouched; type 2 allows editing everything except the title.
        if(roleConfig.type == 1){
            setFieldsEnabled(false)
            helper.setEnabled(false)
            vb.tvTips.apply {
                visibility = View.VISIBLE
                text = "系统设定无法编辑\n\n注意:角色扮演类型的设置只有部分模型体验较好。"
            }
        }else if(roleConfig.type == 2){
            setFieldsEnabled(true)
            //不支持修改标题
            vb.etRoleTitle.isEnabled = false
            vb.tvTips.text = "注意:角色扮演类型的设置只有部分模型体验较好"
        }else{
            setFieldsEnabled(true)
            vb.tvTips.text = "注意:角色扮演类型的设置只有部分模型体验较好"
        }
        vb.etRoleTitle.setText(roleConfig.title)
        vb.etBotInfo.hint = getString(R.string.ai_role_meta, 800)
        // Fields are filled only if the stored RoleInfo is present and valid, so a config without
        // role info leaves them empty.
        roleConfig.getRoleInfo()?.apply {
            if(isValid()) {
                vb.etBotName.setText(botName)
                vb.etBotInfo.setText(botInfo)
                vb.etUserInfo.setText(userInfo)
                vb.etUserName.setText(userName)
            }
        }
        helper.setCount(roleConfig.contextCount)
        //最多800字
        vb.tvBotInfoLenTips.text = "${vb.etBotInfo.text?.length ?: 0}/800"
        vb.etBotInfo.doAfterTextChanged {
            //提示长度
            vb.tvBotInfoLenTips.text = "${it?.length ?: 0}/800"
        }
        vb.btnConfirm.setOnClickListener {
            if(roleConfig.type == 1) {
                setRole()
                return@setOnClickListener
            }
            val info = RoleInfo(
                vb.etBotName.text.toString(),
                vb.etBotInfo.text.toString(),
                vb.etUserName.text.toString(),
                vb.etUserInfo.text.toString()
            )
            // Invalid input stops here before roleConfig is changed, so a failed confirm leaves
            // the config as it was loaded.
            if(!info.isValid()){
                showToast("请输入角色信息")
                return@setOnClickListener
            }
            roleConfig.title = vb.etRoleTitle.text.toString()
            roleConfig.setRoleInfo(info)
            roleConfig.contextCount = helper.getCount()
            setRole()
        }
        vb.btnSkip.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    fun setFieldsEnabled(enabled: Boolean) {
        vb.etBotInfo.isEnabled = enabled
        vb.etRoleTitle.isEnabled = enabled
        vb.etBotName.isEnabled = enabled
        vb.etUserName.isEnabled = enabled
        vb.etUserInfo.isEnabled = enabled
    }

    fun setRole() = saveRole(roleConfig, isCreate)
}

/** Stores a role (new when [isCreate]), then closes this editor with the role as its result. */
fun AppCompatActivity.saveRole(roleConfig: RoleConfig, isCreate: Boolean) {
        lifecycleScope.launch {
            // Only type-0 configs are written to the database; other types are returned to the
            // caller without being stored.
            if(roleConfig.type == 0) {
                //添加或修改
                if(isCreate){
                    ChatDbRepo.insertRole(roleConfig)
                }else{
                    ChatDbRepo.updateRole(roleConfig)
                }
            }
            val result = roleConfig
            // The result is set inside the coroutine after the database call finishes, so the
            // caller receives the config only once it has been stored.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("KEY_CONFIG", result.toJson())
            })
            finish()
        }
}
