/*
 * Runs a fixed sequence over shared flags and two animatables: it clears loading and visible, sets
 * running, moves fadeIn toward 1 and fadeOut toward 0, and logs a pager event. It then restores
 * loading and visible, puts fadeIn at 0 and fadeOut at 5, and finally clears running. The steps
 * run in the order written, with l0_2.a calls between them.
 */
package app.animation

import app.analytics.InAppAnalyticsTracker
import g0.k0_2
import q0.j1_2
import q0.p3_2
import r6.InAppAnalytics
import s4.PagerEventBuilder
import app.vpn.state.VpnStateEvent
import app.viewmodel.BaseViewModel
import app.workdb.CheckUtils
import xi.e0_2
import xi.l0_2
import y.e_2

class AnimationSequence(
    private val source: k0_2,
    private val items: List<*>,
    private val navigator: BaseViewModel,
    private val scope: e0_2,
    private val sink: InAppAnalytics,
    private val loading: j1_2<Boolean>,
    private val visible: j1_2<Boolean>,
    private val running: j1_2<Boolean>,
    private val fadeIn: e_2,
    private val fadeOut: e_2,
    private val transition: p3_2<*>,
) {
    suspend fun invoke() {
        // Reports when the pager is on its last item.
        if (source.e.b.g() == items.lastIndex)
            navigator.sendEvent(VpnStateEvent.LAST_PAGE)

        loading.value = false
        visible.value = false
        l0_2.a(500L)
        running.value = true

        CheckUtils.launch(scope) { FadeInAnimation(fadeIn).invoke() }
        CheckUtils.launch(scope) { FadeOutAnimation(fadeOut).invoke() }

        // The cast below requires sink to be an InAppAnalyticsTracker; any other InAppAnalytics
        // throws ClassCastException.
        val action = PagerEventBuilder(3, source, transition)
        (sink as InAppAnalyticsTracker).logBuiltEvent(action)

        l0_2.a(5000L)
        loading.value = true
        running.value = false
        l0_2.a(500L)
        visible.value = true

        CheckUtils.launch(scope) { ResetOffsetAnimation(fadeIn).invoke() }
        CheckUtils.launch(scope) { ShiftOffsetAnimation(fadeOut).invoke() }

        l0_2.a(3000L)
        running.value = false
    }
}
