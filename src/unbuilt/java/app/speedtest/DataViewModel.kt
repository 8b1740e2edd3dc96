package app.speedtest

import aj.DispatcherProvider
import p5.collectInto
import p5.produceFlow
import s6.ResourceUtils
import xi.CoroutineScope
import xi.DispatcherHolder

/**
 * Registered as a singleton in ModuleSetup.ModuleInit, so every caller shares one instance.
 */
class DataViewModel(
    private val repository: DataRepository,
    private val coroutineScope: CoroutineScope
) : ResourceUtils() {


    // Runs the repository flow on the IO dispatcher and binds it to the given scope
    suspend fun loadData() = repository.uploadTest()
        .produceFlow(DispatcherHolder.io)
        .collectInto(coroutineScope, DispatcherProvider.default())
}
