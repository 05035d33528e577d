/*
 * Describes role settings: a config holds either a system prompt string or a RoleInfo persona,
 * plus how many past messages to send. It implements Checkable for validation before saving. The
 * companion builds each variant and offers NONE as one shared default config.
 */
package com.brivaza.chatai.model

import androidx.annotation.Keep
import com.brivaza.base.bean.Rest

/** Something an editor checks before saving. */
interface Checkable {
    fun check(): Rest<*>
}

enum class AiRecordType { ALL }

/** The persona of a role-play setting. */
@Keep
class RoleInfo(val botName: String, val botInfo: String, val userName: String, val userInfo: String) {
    /**
     * userName and userInfo are not checked; only the bot fields must hold non-whitespace text.
     */
    fun isValid() = botName.isNotBlank() && botInfo.isNotBlank()
}

/**
 * A role setting: system prompt [role] or a persona, and how many past messages go along.
 * [type]: 0 user role (stored), 1 built-in, 2 editable except title, 4 prompt-list default.
 */
@Keep
class RoleConfig(
    val role: String? = null,
    var contextCount: Int = 0,
    val recordType: AiRecordType = AiRecordType.ALL,
    val type: Int = 0,
    var title: String = "",
    var id: Long = 0,
    private var roleInfo: RoleInfo? = null
) : Checkable {

    /** False for a config read from broken JSON. */
    val valid get() = title != null && recordType != null

    fun getRoleInfo() = roleInfo

    fun setRoleInfo(info: RoleInfo) {
        roleInfo = info
    }

    /**
     * Only an empty string fails; a null role, as a persona config has, goes to Rest.success with
     * this config.
     */
    override fun check(): Rest<*> = if (role == "") Rest.fail<Any>(msg = "角色不能是空字符串") else Rest.success(this)

    companion object {
        val NONE = RoleConfig()

        fun create(type: Int, title: String, role: String, contextCount: Int) =
            RoleConfig(role, contextCount, type = type, title = title)

        fun create(type: Int, title: String, info: RoleInfo, contextCount: Int) =
            RoleConfig(null, contextCount, type = type, title = title, roleInfo = info)
    }
}
