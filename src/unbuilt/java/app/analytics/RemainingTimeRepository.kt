/*
 * A CountdownProvider whose remainingTime is a mutable value flow created with 0L as its first
 * value.
 */
package app.analytics

import app.review.CountdownProvider
import app.flow.MutableValueFlow
import app.flow.ValueFlows
import app.remaining.RemainingTimeDataRepository

class RemainingTimeRepository(
    val remainingTimeDataRepository: RemainingTimeDataRepository,
) : CountdownProvider {
    override val remainingTime: MutableValueFlow<Long> = ValueFlows.mutableFlowOf(0L)
}
