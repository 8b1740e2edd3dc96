// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.perf.metrics

import java.util.Collections

/** Records whether it was started and stopped, and the sum of each metric's increments. */
class Trace(val name: String) {

    @Volatile
    var started: Boolean = false
        private set

    @Volatile
    var stopped: Boolean = false
        private set

    /** Metric name to the sum of the increments given to incrementMetric. */
    val metrics: MutableMap<String, Long> = Collections.synchronizedMap(mutableMapOf())

    fun start() {
        started = true
    }

    fun stop() {
        stopped = true
    }

    fun incrementMetric(metricName: String, incrementBy: Long) {
        synchronized(metrics) {
            metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
        }
    }
}
