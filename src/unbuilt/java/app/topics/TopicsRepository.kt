/*
 * Starts a topics fetch in a coroutine and returns it as a future; FetchTopicsCoroutine reads
 * topicsManager from here.
 */
package app.topics

import app.concurrent.TopicsFuture
import app.futures.ResourceUtils
import app.topicsclient.TopicsManager
import app.topicsclient.TopicsRequest
import com.google.android.gms.internal.play_billing.m0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Fetches topics asynchronously and exposes the result as a future.
 */
class TopicsRepository(
    mTopicsManager: TopicsManager
) {
    val topicsManager: m0_2 = mTopicsManager

    fun getTopics(request: TopicsRequest): TopicsFuture<*> {
        // Each call builds a fresh main-dispatcher scope that no caller's coroutine scope owns.
        val future = CoroutineScope(Dispatchers.Main).async {
            FetchTopicsCoroutine(this@TopicsRepository, request).invoke()
        }
        return ResourceUtils.toFuture(future)
    }
}
