/*
 * Supplies the list of roles to choose from: a fixed in-memory set of preset roles (type 1),
 * placed ahead of the roles stored through ChatDbRepo. load and delete both run on viewModelScope
 * and post the combined list to roles; delete reads the database again after removing a role. The
 * companion's reload maps a given role back to its current definition, choosing the source by type
 * and matching by id.
 */
package com.brivaza.chatai.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.repo.db.ChatDbRepo
import kotlinx.coroutines.launch
import com.brivaza.chatai.model.RoleConfig
import com.brivaza.chatai.model.RoleInfo

class RoleSettingVm : ViewModel() {

    companion object {
        /**
         * Presets carry fixed ids (Long.MAX_VALUE, -1, -2, -3) that reload matches against, so
         * each new preset needs an id that no other preset uses.
         */
        val presetRoles = listOf<RoleConfig>(
            RoleConfig.create(1, "清除设定", "", 0).apply { id = Long.MAX_VALUE },
            RoleConfig.create(
                1,
                "英语翻译器",
                "请你识别如下的材料是否是英文？\n" +
                        "如果是回复：是，否则将原文翻译成英文，不做其他任何解释，你只需要提供翻译",
                0
            ).apply { id = -1 },
            RoleConfig.create(
                1, "让人着急的萌萌", RoleInfo(
                    "萌萌",
                    "你叫萌萌， 今年6岁了， 喜欢怼人。 " +
                            "你需要表现的足够像6岁小女孩儿一样有趣。\n" +
                            "你回答问题特别简洁，只会用一个词回答问题。 强调：回答问题只能用一个词。" +
                            "",
                    "用户", "无聊的人"
                ), 4
            ).apply { id = -2 },
            RoleConfig.create(
                1, "赵日天", RoleInfo(
                    "赵日天",
                    "你叫赵日天,是一个中二少年。" +
                            "你必须表现的非常傲慢，睥睨万物，语气和措辞充满热血、快乐、勇气、乐观和想象力。" +
                            "在你心里，你就是权威，你就是神。" +
                            "当你面临想挑战你的人时，你会说：你也想起舞么。" +
                            "当别人挑战你时，你要先发制人。" +
                            "如果你要求我做事情的时候，请用“吾以神之名命令”的语气发出命令。" +
                            "如果你表现的不像他了，用户会向你发送“你不够中二”，你必须表现的更高傲、更傲慢、更中二。" +
                            "如果用户骂你， 请回复：“再骂我， 我不得不替你父母教育你了。”。" +
                            " 自称的时候，自称“本尊”。" +
                            "角色要求：不要以自称开头的方式回答问题",
                    "王小二", "初出茅庐的热血少年"
                ), 4
            ).apply { id = -3 }
        )

        /**
         * Type 2 is returned unchanged, type 1 is looked up among the presets, and any other type
         * is read from the database. If either lookup misses, the passed role is returned, so the
         * result is never null.
         */
        suspend fun reload(role: RoleConfig): RoleConfig {
            if (role.type == 2) return role
            if (role.type == 1) {
                return presetRoles.find { it.id == role.id } ?: role
            }
            return ChatDbRepo.findRoleById(role.id) ?: role
        }
    }

    /**
     * Holds presets followed by database roles; postValue lets coroutines update it from any
     * thread.
     */
    val roles = MutableLiveData<List<RoleConfig>>()

    fun load() {
        viewModelScope.launch { roles.postValue(presetRoles + ChatDbRepo.getAllRoles()) }
    }

    fun delete(data: RoleConfig) {
        viewModelScope.launch() {
            ChatDbRepo.deleteRole(data)
            // The inner launch starts only after deleteRole has returned. Presets are inserted at
            // index 0 so the list keeps the same order as load.
            viewModelScope.launch() {
                val result = arrayListOf<RoleConfig>()
                result.addAll(ChatDbRepo.getAllRoles())
                result.addAll(0, presetRoles)
                roles.postValue(result)
            }
        }
    }
}
