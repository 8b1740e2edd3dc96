/*
 * Forwards the request to the repository's topics manager through f and returns its result.
 */
package app.topics

import app.topicsclient.TopicsRequest

/**
 * Coroutine for fetching topics.
 */
class FetchTopicsCoroutine(
    private val repository: TopicsRepository,
    private val request: TopicsRequest
) {
    suspend fun invoke() = repository.topicsManager.f(request)
}
