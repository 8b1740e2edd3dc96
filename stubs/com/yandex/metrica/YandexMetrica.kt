// Stand-in for Yandex AppMetrica (com.yandex.android:mobmetricalib). The real SDK is an analytics
// service that is not rebuilt here: this plain object only records what the app's callers give it,
// in public lists that tests can read; nothing is sent anywhere.

package com.yandex.metrica

import java.util.Collections

object YandexMetrica {

    /** Every reportEvent call, in order: event name and the attributes map given. */
    @JvmField
    val events: MutableList<Pair<String, Map<String, Any?>?>> =
        Collections.synchronizedList(mutableListOf())

    /** Every reportError call, in order: message and the Throwable given. */
    @JvmField
    val errors: MutableList<Pair<String, Throwable?>> =
        Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
        events.add(eventName to attributes)
    }

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {
        errors.add(message to error)
    }
}
