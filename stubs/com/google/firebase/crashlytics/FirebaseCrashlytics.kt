// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics {

    /** Records [throwable] in [recorded]; nothing is sent anywhere. */
    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    companion object {
        /** Every recordException call, in order. */
        @JvmField
        val recorded: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    }
}
