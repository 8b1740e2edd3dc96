/*
 * Drives the ad blocker end to end under Robolectric: opens MainActivity by its deep link, clicks
 * activate and deactivate, and checks the DNS keys in system settings, the stored status and the
 * dashboard's state. The Compose clock is moved by hand, so each step polls the UI until the
 * expected text appears. The write-settings app op is set before each launch to choose between the
 * direct path and the permission dialog, and endApp runs after every test.
 */
package com.garnolia.adblocker_core

import com.garnolia.vpn.endApp
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garnolia.adblocker_core.repository.AdBlockerLocalPrefsRepository
import com.garnolia.adblocker_core.use_case.GetAdBlockerStatusUseCase
import com.garnolia.base.Resource
import com.garnolia.vpn.MainActivity
import com.garnolia.vpn.ui.screens.dashboard.DashboardContract
import com.garnolia.vpn.ui.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AdBlockerFlowTest {

    /**
     * An empty compose rule attaches to whatever activity the test launches itself, here through
     * Robolectric.buildActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Getters, so the text is read from the theme's resources each time it is used.
     */
    private val activate get() = app.getString(com.garnolia.theme.R.string.activate_free_ad_blocker)
    private val deactivate get() = app.getString(com.garnolia.theme.R.string.deactivate)

    @After
    fun tearDown() {
        endApp()
    }

    /**
     * Reads both DNS keys; a key never written gives null, which the no-permission test expects.
     */
    private fun dns() = listOf("wifi_static_dns1", "wifi_static_dns2").map { Settings.System.getString(app.contentResolver, it) }

    /**
     * Takes the first emission and casts it to Success; a Loading, Empty or Error first emission
     * throws ClassCastException and fails the test.
     */
    private fun storedStatus() = runBlocking {
        (GlobalContext.get().get<GetAdBlockerStatusUseCase>().buildRequest(null).first() as Resource.Success).data
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Moves the frame clock on until [done], then 1 s more so page transitions end (they take no clicks). */
    private fun advanceUntil(done: () -> Boolean) {
        // The 30 s deadline uses wall-clock time, not the virtual clock, so a condition that never
        // holds fails instead of hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Each pass moves the frame clock by 50 ms, so recompositions and animations progress
            // only here.
            compose.mainClock.advanceTimeBy(50)
        }
        compose.mainClock.advanceTimeBy(1_000)
    }

    /** Grants or denies the write-settings app op, then opens the ad blocker by its deep link. */
    private fun open(canWrite: Boolean): ActivityController<MainActivity> {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName,
            if (canWrite) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
        // The DataStore outlives the Application from one test to the next: start switched off.
        runBlocking { GlobalContext.get().get<AdBlockerLocalPrefsRepository>().setAdBlockStatus(false) }
        // With autoAdvance off nothing animates between steps, so every wait goes through
        // advanceUntil.
        compose.mainClock.autoAdvance = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mixvpn://app/adblocker"), app, MainActivity::class.java)
        // setup() takes the activity through create, start and resume, so the deep link is handled
        // before the wait for the activate text.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        advanceUntil { shown(activate) }
        return controller
    }

    @Test
    fun activateWritesDnsAndStatus_deactivateClearsThem_dashboardShowsStatus() {
        open(canWrite = true)
        val dashboard = GlobalContext.get().get<DashboardViewModel>()
        // Asks the dashboard to load the ad blocker info so its adBlockerStatus can be compared
        // after each click.
        dashboard.setEvent(DashboardContract.Event.FetchAdsInfo)

        compose.onNodeWithText(activate).performClick()
        // Waits for both the button text and the dashboard state, since the two update separately.
        advanceUntil { shown(deactivate) && dashboard.currentState.adBlockerStatus }
        // Activation writes these two addresses to the wifi_static_dns1 and wifi_static_dns2 keys,
        // in that order.
        assertEquals(listOf("94.140.14.140", "2a10:50c0::1:ff"), dns())
        assertEquals(true, storedStatus())

        compose.onNodeWithText(deactivate).performClick()
        advanceUntil { shown(activate) && !dashboard.currentState.adBlockerStatus }
        // Deactivation writes this second pair of addresses to the same keys.
        assertEquals(listOf("8.8.8.8", "2001:4860:4860::8888"), dns())
        assertEquals(false, storedStatus())
    }

    @Test
    fun withoutPermission_activateRaisesDialog_okayOpensWriteSettings_returnWithItActivates() {
        val controller = open(canWrite = false)
        compose.onNodeWithText(activate).performClick()
        advanceUntil { shown("OKAY") }
        // Without the permission nothing is written, so both keys are still unset.
        assertEquals(listOf(null, null), dns())

        compose.onNodeWithText("OKAY").performClick()
        advanceUntil { !shown("OKAY") }
        // Tapping OKAY must start the system write-settings screen aimed at this package.
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.action)
        assertEquals("package:${app.packageName}", next.dataString)
        assertFalse(storedStatus())

        // Granting the op and cycling pause and resume stands for the user coming back from
        // settings; the screen then activates without another click.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        controller.pause().resume()
        advanceUntil { shown(deactivate) }
        // Only the first key is checked here; the success path above already checks both.
        assertEquals("94.140.14.140", dns()[0])
    }
}
