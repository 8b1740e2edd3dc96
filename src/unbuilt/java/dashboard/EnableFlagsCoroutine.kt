/*
 * Passes true to the d method of firstFlag, then to the d method of secondFlag, on the given
 * FlowHolder.
 */
package dashboard

import app.analytics.FlowHolder

suspend fun enableFlags(flowHolder: FlowHolder) {
    flowHolder.firstFlag.d(true)
    flowHolder.secondFlag.d(true)
}
