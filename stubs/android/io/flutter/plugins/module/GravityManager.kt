package io.flutter.plugins.module

/**
 * Replacement for the GravityEngine analytics SDK (not served): keeps the init channel and the
 * logged-in user, records each tracked event with its params, forgets the user on logout.
 * Nothing is sent anywhere.
 */
object GravityManager {
    class User(val id: String?, val alias: String?, val snsId: String?)
    class Event(val name: String?, val params: Map<String, Any?>, val userId: String?)

    var channel: String? = null
        private set
    var user: User? = null
        private set
    val events = mutableListOf<Event>()

    fun init(channel: String?) {
        this.channel = channel
    }

    fun login(userId: String?, userAlias: String?, snsId: String?) {
        user = User(userId, userAlias, snsId)
    }

    fun logout() {
        user = null
    }

    fun track(eventName: String?, params: Map<String, Any?>?) {
        events += Event(eventName, params.orEmpty().toMap(), user?.id)
    }
}
