/*
 * A Compose function with a Composer and an Int that replays one of ten composable calls. It
 * captures three untyped objects, two ints and a case selector when built. On each invoke it
 * branches on case, casts the objects to that target's parameter types and passes the captured
 * ints as change flags and a trailing argument. The two secondary constructors set cases 0 and 1
 * and order the lazy-layout arguments; the other cases come only from the primary constructor.
 */
package app.layout

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.analytics.InAppAnalytics
import app.connection.ConnectionModel
import app.content.ContentState
import dashboard.DashboardViewModel
import app.dialog.DialogSettings
import app.interop.ViewHost
import app.nav.InstallReferrerSetup
import app.privacy.PrivacyAnalytics
import app.review.CountdownProvider
import app.review.ReviewHelper
import app.rollout.VpnScreens
import app.ui.ComposeSupportKt
import app.ui.LayoutState
import app.util.CommonUtils
import app.util2.SharedUtils
import app.vpn.util.ReviewPrompts
import app.workdb.CheckUtils
import kotlin.jvm.internal.Lambda

/**
 * The slots' meaning depends on case. Casts happen only in invoke, so a mismatched combination
 * fails with ClassCastException when the lambda runs, not when it is built.
 */
class LazyContentLambda(
    val target: Any?,
    val operand: Any?,
    val extra: Any?,
    val firstNumber: Int,
    val secondNumber: Int,
    val case: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Sets case 0. Key goes to operand, content to extra, index to firstNumber and changed to
     * secondNumber, the order case 0 reads them back.
     */
    constructor(
        provider: ItemProvider,
        key: Any?,
        index: Int,
        content: Any?,
        changed: Int
    ) : this(provider, key, content, index, changed, 0)
    /**
     * Sets case 1 with pinnedItemList as target. Key, content, index and changed land in the same
     * slots as for case 0.
     */
    constructor(
        key: Any?,
        index: Int,
        pinnedItemList: PinnedItemList,
        content: Function2<Composer, Int, Unit>,
        changed: Int
    ) : this(pinnedItemList, key, content, index, changed, 1)

    // The passed flags are ignored; the captured ones are used instead.
    override fun invoke(composer: Composer, hash: Int): Unit = when (case) {
        // Example: built with index 3 and changed 4, this calls e with index 3 and flags from 4 or
        // 1, which is 5.
        0 -> androidx.compose.foundation.lazy.layout.b_2.e(
            target as ItemProvider,
            operand,
            firstNumber,
            extra,
            composer,
            updateChangedFlags(secondNumber or 1)
        )
        1 -> androidx.compose.foundation.lazy.layout.b_2.b(
            operand,
            firstNumber,
            target as PinnedItemList,
            extra as Function2<Composer, Int, Unit>,
            composer,
            updateChangedFlags(secondNumber or 1)
        )
        // From here on, firstNumber carries the change flags and secondNumber is passed unchanged
        // as the last argument.
        2 -> ComposeSupportKt.layoutWithState(
            target as LayoutState,
            operand as Modifier,
            extra as Function2<*, *, *>,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        3 -> ViewHost.embed(
            target as Function1<*, *>,
            operand as Modifier,
            extra as Function1<*, *>,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        4 -> SharedUtils.setComposeContent(
            target as Function0<Unit>,
            operand as DialogSettings,
            extra as Function2<Composer, Int, Unit>,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        5 -> CheckUtils.countdown(
            target as Modifier,
            operand as CountdownProvider,
            extra as Function1<*, *>,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        6 -> ReviewPrompts.show(
            target as InAppAnalytics,
            operand as ReviewHelper,
            extra as Function0<Unit>,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        7 -> InstallReferrerSetup.startInstallReferrer(
            target as Context,
            operand as ContentState,
            extra as InAppAnalytics,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        // Case 8. Any value not matched above, including negatives and values over 8, reaches the
        // final branch.
        8 -> VpnScreens.PhoneStatusScreen(
            target as PrivacyAnalytics,
            operand as DashboardViewModel,
            extra as InAppAnalytics,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
        else -> CommonUtils.VpnConnectionScreen(
            target as ConnectionModel,
            operand as PrivacyAnalytics,
            extra as InAppAnalytics,
            composer,
            updateChangedFlags(firstNumber or 1),
            secondNumber
        )
    }
}
