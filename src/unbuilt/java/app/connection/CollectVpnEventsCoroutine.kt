/*
 * Emits Command.LOADING, used as the onStart step so the collector sees it before any server-list
 * values.
 */
package app.connection

import app.viewmodel.ActionResult
import app.viewmodel.Command
import kotlinx.coroutines.flow.FlowCollector

class CollectVpnEventsCoroutine(private val viewModel: MainViewModel){
    suspend operator fun invoke(collector: FlowCollector<ActionResult>){
        viewModel.inMemoryCache
        collector.emit(Command.LOADING)
    }
}
