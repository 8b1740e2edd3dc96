/*
 * A no-argument Unit function that sends one of four click events to the DashboardViewModel,
 * chosen by id; invoke delegates to sendAction for every id.
 */
package dashboard

import kotlin.jvm.internal.Lambda

class ActionLambda(
    val viewModel: DashboardViewModel,
    val id: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> sendAction()
            1 -> sendAction()
            2 -> sendAction()
            else -> sendAction()
        }
    }

    fun sendAction() {
        // id 0 sends fourthItemClicked, 1 sends firstItemClicked, 2 sends secondItemClicked, and
        // any other id, for example 7, sends thirdItemClicked.
        when (id) {
            0 -> viewModel.sendEvent(PropertyStore.fourthItemClicked)
            1 -> viewModel.sendEvent(PropertyStore.firstItemClicked)
            2 -> viewModel.sendEvent(PropertyStore.secondItemClicked)
            else -> viewModel.sendEvent(PropertyStore.thirdItemClicked)
        }
    }
}
