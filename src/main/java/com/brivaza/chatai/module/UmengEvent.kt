/*
 * Sends analytics events to Umeng with the app context, either with a map of attributes or with a
 * single value; CHAT_ERROR, for example, posts as chat_error.
 */
package com.brivaza.chatai.module

import com.brivaza.chatai.App
import com.umeng.analytics.MobclickAgent

/** Analytics events; the Umeng event id is the name in lower case. */
enum class UmengEvent {
    USE_MODULE, ASSISTANT_CLICK_FUNCTION, GUIDE, CHAT_ERROR;

    fun postMap(map: Map<String, Any> = emptyMap()) = MobclickAgent.onEventObject(App.instance, name.lowercase(), map)

    fun postValue(value: String) = MobclickAgent.onEvent(App.instance, name.lowercase(), value)
}
