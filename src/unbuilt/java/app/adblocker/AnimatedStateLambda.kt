/*
 * Chooses the content drawn for each target state of an AnimatedContent transition by comparing a
 * PrivacyConfig value with DnsStatus constants. Each case opens and closes its own replaceable
 * group so the composer can tell the branches apart when the state changes.
 */
package app.adblocker

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.adblock.DnsStatus
import app.adblock.PrivacyConfig
import app.workdb.CheckUtils
import com.google.android.gms.internal.ads.tj1

// AnimatedContent target-state router
internal object AnimatedStateLambda : (AnimatedContentScope, PrivacyConfig, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, status: PrivacyConfig, composer: Composer, changed: Int) {
        val targetState = status
        // Primary and Secondary each call a composable with both leading arguments null. Empty and
        // any other value emit an empty group.
        if (targetState == DnsStatus.Primary) {
            composer.startReplaceableGroup(1296853062)
            tj1.a(null, null, composer, 0, 3)
            composer.endReplaceableGroup()
            return
        }
        if (targetState == DnsStatus.Secondary) {
            composer.startReplaceableGroup(1296853119)
            CheckUtils.AdBlockerContent(null, null, composer, 0, 3)
            composer.endReplaceableGroup()
            return
        }
        if (targetState == DnsStatus.Empty) {
            composer.startReplaceableGroup(1296853173)
            composer.endReplaceableGroup()
            return
        }
        composer.startReplaceableGroup(1296853185)
        composer.endReplaceableGroup()
    }
}
