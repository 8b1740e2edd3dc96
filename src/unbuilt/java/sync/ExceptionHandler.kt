/*
 * Handles a throwable by releasing the worker for the continuation's owner. Nonzero types first
 * store that owner through ownerUpdater.
 */
package sync

class ExceptionHandler(val worker: ChannelWorker, val cont: ContinuationState, val type: Int) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        when (type) {
            0 -> worker.release(cont.owner)
            else -> {
                ChannelWorker.ownerUpdater.set(worker, cont.owner)
                worker.release(cont.owner)
            }
        }
    }
}
