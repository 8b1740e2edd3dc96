/*
 * Every second while the scope is active, emits to the repository's remainingTime the milliseconds
 * left until the stored FINISH_TIME, never less than zero.
 */
package app.nav

import app.analytics.RemainingTimeRepository
import app.review.CountdownProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.max

suspend fun countdownCoroutine(scope: CoroutineScope, countdown: CountdownProvider) {
    while (scope.isActive) {
        delay(1000L)
        val repository = countdown as RemainingTimeRepository
        // A missing key reads as 0, so it yields 0, as does a finish time already past.
        val remaining = max(repository.prefs.sharedPreferences.getLong("FINISH_TIME", 0L) - System.currentTimeMillis(), 0L)
        repository.remainingTime.emit(remaining)
    }
}
