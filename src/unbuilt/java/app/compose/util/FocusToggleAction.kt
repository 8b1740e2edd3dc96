/*
 * Deferred action that either sets a back callback's enabled flag or moves focus on a host view.
 * The constructor used fixes kind, which invoke reads to decide how to cast target.
 */
package app.compose.util

import platform.ComposeHostView

class FocusToggleAction : () -> Unit {
    val kind: Int
    val target: Any
    val enabled: Boolean

    constructor(callback: BackCallback, enable: Boolean) {
        kind = 0
        target = callback
        enabled = enable
    }

    constructor(view: ComposeHostView, shouldFocus: Boolean) {
        kind = 1
        target = view
        enabled = shouldFocus
    }

    /**
     * Any kind other than 0 takes the view branch.
     */
    override fun invoke() {
        if (kind == 0) {
            val callback = target as BackCallback
            callback.enabled = enabled
        } else {
            val view = target as ComposeHostView
            // True requests focus and false clears it.
            if (enabled) view.requestFocus() else view.clearFocus()
        }
    }
}
