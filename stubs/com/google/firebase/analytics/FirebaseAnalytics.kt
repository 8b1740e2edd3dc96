// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.analytics

import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics {

    /** Records the event in [logged]; nothing is sent anywhere. */
    fun logEvent(name: String, params: Bundle?) {
        logged.add(name to params)
    }

    companion object {
        /** Every logEvent call, in order: event name and the Bundle given. */
        @JvmField
        val logged: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())
    }
}
