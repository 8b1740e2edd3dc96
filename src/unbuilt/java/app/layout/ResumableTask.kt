package app.layout

import app.ui.ResumeHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ResumableTask : ResumeHandler {
    var deferred: Continuation<Unit>? = null
    var paused = false

    suspend fun resumeOnce() {
        // While paused it returns at once, without parking or releasing the earlier waiter.
        if (paused) return
        val oldDeferred = deferred
        // Wait for the next resume, then release the caller that was waiting before.
        suspendCoroutine<Unit> {
            deferred = it
        }
        oldDeferred?.resume(Unit)
    }
}
