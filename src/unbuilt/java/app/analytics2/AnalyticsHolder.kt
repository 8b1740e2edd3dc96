/*
 * Lazily creates one shared FirebaseAnalytics with double-checked locking: instance is volatile,
 * so a thread that sees it non-null sees it fully set, and lock lets only one thread create it.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics

import app.util.h_2

abstract class AnalyticsHolder {
    companion object {
        @JvmField
        @Volatile
        var instance: FirebaseAnalytics? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        public fun getAnalytics(): FirebaseAnalytics {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val app = h_2.c()
                        app.a()
                        instance = FirebaseAnalytics.getInstance(app.a)
                    }
                }
            }
            return instance!!
        }
    }



}
