package app.animation

import q0.j1_2
import app.workdb.CheckUtils
import xi.e0_2
import xi.l0_2

class StateCycler(
    private val items: List<PreferencesRepository>,
    private val current: j1_2<PreferencesRepository>,
) {
    // Shows each item for three seconds and starts over while the scope is active.
    suspend fun invoke(scope: e0_2) {
        // An already inactive scope returns before any item is shown.
        if (items.isEmpty() || !CheckUtils.isActive(scope)) return
        var iterator = items.iterator()
        while (true) {
            while (iterator.hasNext()) {
                current.value = iterator.next()
                l0_2.a(3000L)
            }
            // Activity is rechecked only between full passes, so a started pass shows every item.
            if (!CheckUtils.isActive(scope)) break
            iterator = items.iterator()
        }
    }
}
