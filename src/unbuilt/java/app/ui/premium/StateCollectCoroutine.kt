package app.ui.premium

import a0.d3_2
import a0.f3_2
import app.ui2.ComposeStateCollector
import app.workdb.CheckUtils
import s1.w_2

class StateCollectCoroutine(
    val block: (Boolean) -> Unit,
                              val enabled: Boolean) : suspend (w_2) -> Unit {
    /**
     * Each invocation starts a fresh collector from the block and enabled flag captured here.
     */
    override suspend fun invoke(collectorScope: w_2) {
        // Waits for taps in the pointer scope and forwards them to the collector
        CheckUtils.runInScope(
            d3_2(collectorScope, null, null, null, ComposeStateCollector(block, enabled, 2), f3_2.a)
        )
    }
}
