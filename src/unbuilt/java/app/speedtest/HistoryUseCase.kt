/*
 * Wraps a download test in a callbackFlow that runs on Dispatchers.Default and shares it in the
 * given scope. With WhileSubscribed, the test starts with the first subscriber and stops after the
 * last one leaves.
 */
package app.speedtest

import app.usecase.ResourceUtils
import app.viewmodel.ActionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class HistoryUseCase(
    private val repository: DataRepository,
    private val coroutineScope: CoroutineScope,
) : ResourceUtils() {

    suspend operator fun invoke(): Flow<ActionResult> {
        return callbackFlow<ActionResult> {
            DownloadTestCoroutine().invoke(this)
        }.flowOn(Dispatchers.Default)
        .shareIn(coroutineScope, SharingStarted.WhileSubscribed())

    }
}
