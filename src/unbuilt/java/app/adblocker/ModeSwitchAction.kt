package app.adblocker

import app.adblock.AdBlockerEvent
import app.adblock.AdBlockerViewModel

// Mode switch: send the event matching the target mode to the VM
internal class ModeSwitchAction(
    private val viewModel: AdBlockerViewModel,
    private val targetMode: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 sends Primary; any other value, negatives included, sends Secondary.
        val event = if (targetMode == 0) AdBlockerEvent.Primary else AdBlockerEvent.Secondary
        viewModel.sendEvent(event)
    }
}
