/*
 * Builds a SemaphorePopNode from the given id and previous node, passing zero.
 */
package sync

object SemaphoreSegmentCreator : Function2<Long, SemaphorePopNode?, SemaphorePopNode> {
    override fun invoke(id: Long, prev: SemaphorePopNode?): SemaphorePopNode = SemaphorePopNode(id, prev, 0)
}
