/*
 * Fills groupList with one flat list in which each writer group becomes its title row followed by
 * its module rows. For example, groups with 2 and 1 modules give five rows. A forced refresh waits
 * 1.5 s and re-initialises AiModuleFactory before reading the groups.
 */
package com.brivaza.chatai.ui.fragment

import androidx.lifecycle.viewModelScope
import com.brivaza.chatai.module.AiModuleFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WriterListVm : ListVm<ListItem>() {
    fun load(forceRefresh: Boolean) {
        viewModelScope.launch {
            reset()
            if (forceRefresh) {
                delay(1500)
                AiModuleFactory.init(false)
            }
            groupList.value = AiModuleFactory.getWriterGroups().mapNotNull { group ->
                mutableListOf<ListItem>(TitleItem(group.title)).apply {
                    addAll(group.modules.map { ModuleItem(it) })
                }
            }.flatten()
            setLoaded(true)
        }
    }
}
