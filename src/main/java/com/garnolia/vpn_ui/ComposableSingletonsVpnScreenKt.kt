/*
 * Exposes one shared composable lambda, taking an AnimatedVisibilityScope and VpnStatus, through a
 * singleton object.
 */
package com.garnolia.vpn_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.garnolia.vpn_core.model.VpnStatus

object `ComposableSingletons$VpnScreenKt` {
    /**
     * Set once to VpnScreenLambda1; visible only within this module.
     */
    internal val lambda_1: @Composable (AnimatedVisibilityScope, VpnStatus) -> Unit = VpnScreenLambda1
}
