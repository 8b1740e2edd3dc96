/*
 * Emits true into firstFlow, then into thirdFlow, in that order.
 */
package app.vpn.ui

import app.analytics.FlowHolder

private suspend fun startupCoroutine(repository: FlowHolder) {
    repository.firstFlow.emit(true)
    repository.thirdFlow.emit(true)
}
