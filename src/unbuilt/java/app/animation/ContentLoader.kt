/*
 * Wraps source in c_2 with 4 and turns it into a snapshot flow through StateFactory. It then
 * passes that flow a PageCollector built with the same 4, sink and navigator.
 */
package app.animation

import g0.c_2
import g0.k0_2
import l8.StateFactory
import n0.PageCollector
import r6.InAppAnalytics
import app.viewmodel.BaseViewModel

class ContentLoader(
    private val source: k0_2,
    private val sink: InAppAnalytics,
    private val navigator: BaseViewModel,
) {
    suspend fun invoke() {
        val flow = StateFactory.snapshotFlow(c_2(source, 4))
        val collector = PageCollector(4, sink, navigator)
        flow.a(collector)
    }
}
