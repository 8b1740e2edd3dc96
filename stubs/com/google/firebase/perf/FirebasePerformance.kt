// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace
import java.util.Collections

class FirebasePerformance {

    /** Makes a new, not yet started, Trace and records it in [traces]. */
    fun newTrace(traceName: String): Trace = Trace(traceName).also { traces.add(it) }

    companion object {
        /** Every Trace made by newTrace, in order. */
        @JvmField
        val traces: MutableList<Trace> = Collections.synchronizedList(mutableListOf())
    }
}
