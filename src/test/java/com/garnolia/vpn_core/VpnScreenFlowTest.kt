/*
 * Drives the VPN screen end to end under Robolectric. MainActivity is built with the Compose frame
 * clock held, the bottom bar's VPN tab is tapped, and the server list loaded from StandInServer
 * decides which rows and switches appear. Connecting turns a row's switch on and confirms the
 * permission dialog. advanceUntil also builds any VpnProfileControlActivity the app starts, and
 * TunnelStandIn reports the profile and state that reached the tunnel. setUp clears the preference
 * store and binds VpnStateService. The last tests call VpnDataRepository and
 * VpnPreferenceRepository directly for device authorisation and refused tokens.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn.endApp
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.local_preferences.getDataStore
import com.garnolia.vpn.MainActivity
import com.garnolia.base.Resource
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.data.VpnPreferences
import com.garnolia.vpn_core.local.VpnPreferenceRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.logic.TunnelStandIn
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.ui.VpnProfileControlActivity
import standin.BackendStandIn
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VpnScreenFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = app.getString(id)
    private val secure get() = text(com.garnolia.theme.R.string.secure)
    private val insecure get() = text(com.garnolia.theme.R.string.insecure)

    @Before
    fun setUp() {
        // The preference store is one per process; each test starts from an empty one, as a new
        // install does.
        runBlocking { app.getDataStore().edit { it.clear() } }
        StandInServer.start()
        StandInServer.requests.clear()
        // A static switch, cleared here so a down backend set by one test does not carry into the
        // next.
        BackendStandIn.down = false
        // The device binds strongSwan's state service for the app; Robolectric answers a bind with
        // the binder it is given.
        val service = Robolectric.buildService(VpnStateService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, VpnStateService::class.java),
            ComponentName(app, VpnStateService::class.java),
            service.onBind(null)
        )
    }

    @After
    fun tearDown() {
        endApp()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Runs the app (frame clock, main looper, activities it starts) in 50 ms steps until [done]. */
    private fun advanceUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // On timeout, the whole semantics tree is printed at unlimited depth to show what was
            // on screen.
            check(System.currentTimeMillis() < deadline) { "timed out\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The device runs the activity the app starts to control the tunnel.
            val started = shadowOf(app).nextStartedActivity ?: continue
            if (started.component?.className == VpnProfileControlActivity::class.java.name) {
                // Reading nextStartedActivity takes it off the queue, so any other started
                // activity is dropped without being built.
                Robolectric.buildActivity(VpnProfileControlActivity::class.java, started).setup()
            }
        }
    }

    /** Waits until the one node showing [text] is on screen (not mid-transition), then taps it. */
    private fun tap(text: String) {
        // onNodeWithText fails when more than one node matches, so requiring a count of 1 also
        // guards the click below.
        advanceUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == 1 && compose.onNodeWithText(text).isDisplayed() }
        compose.onNodeWithText(text).performClick()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Lets the app run on for [millis] of real time. */
    private fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Goes through advanceUntil, so the app keeps running and control activities still get
        // built during the wait.
        advanceUntil { System.currentTimeMillis() > end }
    }

    /** Launches the app and, on the dashboard, taps the bottom bar's VPN tab (the lowest "VPN"). */
    private fun openVpnTab() {
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val vpn = text(com.garnolia.theme.R.string.vpn)
        // Waits until at least two VPN labels exist, because the tab is told apart by position.
        advanceUntil { compose.onAllNodesWithText(vpn).fetchSemanticsNodes().size > 1 }
        val labels = compose.onAllNodesWithText(vpn)
        // Picks the label with the largest top in root coordinates, which is the lowest one on
        // screen.
        labels[labels.fetchSemanticsNodes().indices.maxBy { labels[it].fetchSemanticsNode().boundsInRoot.top }]
            .performClick()
    }

    /** A later launch (onboarding seen) with VPN time left, on the VPN screen with its list. */
    private fun openVpnScreen() {
        runBlocking {
            // Marking the onboarding as seen and adding time before launch makes the VPN tab show
            // the server list instead of the slides.
            koin<VpnPreferences>().setNotFirstTimeVpnLaunch()
            koin<Add30MinutesRemainingTimeUseCase>().buildRequest(null).collect()
        }
        openVpnTab()
        // The three free servers get their switches once the list is in and the remaining time
        // has been read.
        val off = text(com.garnolia.theme.R.string.switch_off)
        advanceUntil { shown("Germany") && compose.onAllNodesWithText(off).fetchSemanticsNodes().size >= 3 }
    }

    /** Turns on the switch of [country]'s row and confirms the VPN permission dialog. */
    private fun connect(country: String) {
        tap(country)
        advanceUntil { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        // Clicks the only clickable node inside the dialog; onNode fails if more than one matches.
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
    }

    @Test
    fun onboardingSlidesLeadToTheVpnScreen() {
        openVpnTab()
        val cont = text(com.garnolia.theme.R.string.continue_)
        listOf(
            com.garnolia.theme.R.string.full_anonymity,
            com.garnolia.theme.R.string.safe_and_secure,
            com.garnolia.theme.R.string.stability_and_high_speed
        ).forEach { slide ->
            advanceUntil { shown(text(slide)) }
            tap(cont)
        }
        advanceUntil { shown("Germany") }
        // Finishing the slides clears the first-launch flag.
        assertFalse(runBlocking { koin<VpnPreferences>().getIsFirstTimeVpnLaunch() })
    }

    @Test
    fun serverListComesFromTheBackend() {
        openVpnScreen()
        val countries = listOf("Germany", "Netherlands", "Canada", "United States", "United Kingdom", "Singapore")
        // All six backend countries must show, which is more than the three free servers that get
        // switches.
        advanceUntil { countries.all(::shown) }
        assertTrue(StandInServer.requests.contains("GET /servers"))
    }

    @Test
    fun connectThenDisconnect() {
        openVpnScreen()
        connect("Germany")
        // Connected: the header turns secure and the row shows the server's address.
        advanceUntil { shown(secure) && shown("192.0.2.11") }
        assertEquals("Germany", TunnelStandIn.get(app).profile.name)

        // A second tap on the connected row switches it off.
        tap("Germany")
        advanceUntil { shown(insecure) && !shown(secure) && !shown("192.0.2.11") }
        assertEquals(VpnStateService.State.DISABLED, TunnelStandIn.get(app).state)
    }

    @Test
    fun choosingAnotherServerWhileConnectedReconnects() {
        openVpnScreen()
        connect("Germany")
        advanceUntil { shown("192.0.2.11") }

        tap("Netherlands")
        // The new server's address must show and the old one must go while the header stays
        // secure.
        advanceUntil { shown("192.0.2.12") && shown(secure) && !shown("192.0.2.11") }
        assertEquals("Netherlands", TunnelStandIn.get(app).profile.name)
        // The chosen country is also stored in VpnPreferences.
        assertEquals("Netherlands", runBlocking { koin<VpnPreferences>().getServerCountry().first() })
    }

    @Test
    fun aStoredProfileOfTheCountryTakesTheServersNewAddressAndCredentials() {
        // A stored profile with the same name but an older gateway and credentials. The connect
        // must replace all three with the backend's values.
        VpnProfileDataSource(app).insertProfile(VpnProfile().apply {
            setName("Germany"); setGateway("192.0.2.99"); setUsername("old-user"); setPassword("old-pass")
        })
        openVpnScreen()
        connect("Germany")
        advanceUntil { shown(secure) }
        val profile = TunnelStandIn.get(app).profile
        assertEquals(listOf("192.0.2.11", "de-user", "de-pass"), listOf(profile.gateway, profile.username, profile.password))
    }

    @Test
    fun authorizingANewDeviceRegistersItWithTheBackend() {
        // single() requires the flow to emit exactly one value and then complete.
        val result = runBlocking { koin<VpnDataRepository>().authorizeDevice().single() }
        val preferences = koin<VpnPreferenceRepository>()
        assertTrue((result as Resource.Success).data)
        // The device id kept in preferences must be one that the backend registered.
        assertTrue(runBlocking { preferences.getDeviceId() } in BackendStandIn.devices)
        assertTrue(runBlocking { preferences.getAuthorizationStatus() })
    }

    @Test
    fun failedLoadShowsNetworkIssueAndReloadRetries() {
        // Set before launch, so the first list load fails and the retry text appears.
        BackendStandIn.down = true
        runBlocking { koin<VpnPreferences>().setNotFirstTimeVpnLaunch() }
        openVpnTab()
        val tryAgain = text(com.garnolia.theme.R.string.try_again)
        advanceUntil { shown(tryAgain) }

        // The backend is brought back up before the tap, so the retry's load succeeds.
        BackendStandIn.down = false
        tap(tryAgain)
        advanceUntil { shown("Germany") }
    }

    @Test
    fun refusedCredentialsStartNoTunnel() {
        openVpnScreen()
        // The device counts as authorised but its stored token is not the one the backend expects.
        runBlocking {
            koin<VpnPreferenceRepository>().run {
                setAuthorizationStatus(true)
                saveToken("0000000000000000000000000000000000000000")
            }
        }
        connect("Germany")
        // Once the credentials request has been seen, one more second of running gives a tunnel
        // time to start if the app were going to start one.
        advanceUntil { StandInServer.requests.any { it.startsWith("GET /creds/") } }
        runFor(1_000)
        assertTrue(shown(insecure))
        // No profile ever reached the tunnel.
        assertNull(TunnelStandIn.get(app).profile)
    }
}
