/*
 * Same construction as SemaphoreSegmentCreator: id, previous node and zero.
 */
package sync

object SemaphoreSegmentCreatorAlt : Function2<Long, SemaphorePopNode?, SemaphorePopNode> {
    override fun invoke(id: Long, prev: SemaphorePopNode?): SemaphorePopNode = SemaphorePopNode(id, prev, 0)
}
