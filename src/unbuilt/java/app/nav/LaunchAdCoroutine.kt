/*
 * Suspends while collecting i0_2.v0(channel) into n0.f_2, built from activity and navController.
 */
package app.nav

import android.app.Activity
import p5.i0_2

suspend fun launchAdCoroutine(
    channel: zi.i_2,
    activity: Activity,
    navController: p4.f0_2,
) {
    i0_2.v0(channel).collect(n0.f_2(5, activity, navController))
}
