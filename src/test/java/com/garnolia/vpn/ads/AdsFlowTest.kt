/*
 * Tests the app's ads, postbacks, install referrer and rate dialog under Robolectric with the
 * Compose frame clock held. launch builds MainActivity, and advanceUntil moves the frame clock and
 * the main looper in small steps while ad loads and postback requests complete. Results are read
 * from static recorders that setUp clears: StandInServer.requests, YandexMetrica's events and
 * errors, FirebaseAnalytics.logged, FirebasePerformance.traces and the review launches kept by
 * ShadowReviewManagerFactory. tearDown puts the failure switches of MobileAdsStandIn and
 * PostbackStandIn back to off and ends the app.
 */
package com.garnolia.vpn.ads

import com.garnolia.vpn.endApp
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.garnolia.base.AppUIManager
import com.garnolia.base.InterstitialShowManager
import com.garnolia.common.manager.AppReviewManager
import com.garnolia.vpn.MainActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.gms.ads.MobileAdsStandIn
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.PostbackStandIn
import standin.StandInServer

/** Play's review service cannot run here: the factory hands out the library's FakeReviewManager and records launches. */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /**
         * Static, so launches outlive a single test. setUp clears the list before each one.
         */
        val launched = mutableListOf<ReviewInfo>()

        @Implementation
        @JvmStatic
        fun create(context: Context): ReviewManager = object : ReviewManager {
            private val fake = FakeReviewManager(context)
            override fun requestReviewFlow() = fake.requestReviewFlow()
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) =
                fake.launchReviewFlow(activity, info).also { launched.add(info) }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowReviewManagerFactory::class])
class AdsFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StandInServer.start()
        // start runs first and the request log is cleared after it, so only requests made during
        // this test remain.
        StandInServer.requests.clear()
        YandexMetrica.events.clear()
        FirebaseAnalytics.logged.clear()
        FirebasePerformance.traces.clear()
        ShadowReviewManagerFactory.launched.clear()
    }

    @After
    fun tearDown() {
        // Reset in an @After method, which runs even when the test fails, so the next test starts
        // with loads and postbacks working.
        MobileAdsStandIn.failLoads = false
        PostbackStandIn.failing = false
        endApp()
    }

    /**
     * Reads the global Koin graph at each call, so it sees the graph started by this test's launch
     * rather than one ended by endApp.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun advanceUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            compose.mainClock.advanceTimeBy(50)
            // Both clocks move: Compose effects run on the frame clock, and Android callbacks run
            // on the main looper. The short sleep gives background threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun launch() {
        // Turned off before the activity is built, so composition only moves when advanceUntil
        // drives it.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun postbacks() = StandInServer.requests.filter { it.startsWith("GET /postback?") }

    private fun yandexEvent(name: String) = YandexMetrica.events.any { it.first == name }

    /** Five taps through MainAppContainer's filter, then the tap rule (5 and up: always) is asked to show. */
    private fun tapFiveTimesThenAskForInterstitial(): Boolean {
        repeat(5) { compose.onRoot().performTouchInput { down(Offset(1f, 1f)); up() } }
        var closed: Boolean? = null
        // The callback's Boolean is what the tests assert: true when an ad was loaded, false when
        // every load failed.
        koin<InterstitialShowManager>().showInterstitialWithTapCounterCheck { closed = it }
        advanceUntil { closed != null }
        // Not null here, because advanceUntil only returns once closed has been set.
        return closed!!
    }

    @Test
    fun tapsPastTheRuleShowTheLoadedInterstitial() {
        launch()
        // Waits for the first ad load, so the tap rule has an ad to show.
        advanceUntil { koin<InterstitialShowManager>().hasInterstitial() }
        assertTrue(tapFiveTimesThenAskForInterstitial())
        // The next ad loads after the show, and a later wait finds it.
        advanceUntil { koin<InterstitialShowManager>().hasInterstitial() }
        // waitForInterstitial suspends, and the 5 s timeout turns a wait that never returns into a
        // failure.
        assertTrue(runBlocking { withTimeout(5_000) { koin<InterstitialShowManager>().waitForInterstitial() } })
    }

    @Test
    fun withNoAdLoadedTheTapRuleClosesWithoutShowing() {
        MobileAdsStandIn.failLoads = true
        launch()
        // The first load and its three retries all fail.
        advanceUntil { FirebasePerformance.traces.count { it.name == "interstitial_load" && it.stopped } == 4 }
        assertEquals(false, tapFiveTimesThenAskForInterstitial())
    }

    @Test
    fun bannerPaidEventSendsPayoutPostback() {
        launch()
        // The dashboard asks for the banner; its paid event is worth 1500 micros. With no install
        // referrer there is no install time, so the postback counts as all revenue.
        advanceUntil { yandexEvent("successful_postback") }
        // The first argument makes a failure print every postback seen. A value of 1500 micros
        // divided by 1,000,000 gives the payout 0.0015.
        assertTrue(postbacks().toString(), postbacks().any { "cid=null" in it && "payout=0.0015" in it && "et=allrev" in it })
    }

    @Test
    fun failedPostbackIsLogged() {
        PostbackStandIn.failing = true
        launch()
        advanceUntil { yandexEvent("failure_postback") }
        assertTrue(yandexEvent("Sending revenue error"))
        assertTrue(YandexMetrica.errors.any { it.first == "PostBackError" })
    }

    @Test
    fun installReferrerSendsInstallTrack() {
        // A Play Store whose referrer service answers with the campaign's referrer.
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Registers the store package, the referrer service and its bind intent filter on the
        // shadow PackageManager, so resolving that service finds it.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply {
                packageName = service.packageName
                @Suppress("DEPRECATION")
                versionCode = 80837300
                applicationInfo = ApplicationInfo().apply { packageName = service.packageName; enabled = true }
            })
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        // Any bind to that component is answered with this binder, whose reply Bundle carries the
        // referrer string.
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", "utm_source=google-play&utm_medium=click42")
            }
        })
        launch()
        advanceUntil { yandexEvent("successful_install") }
        // utm_medium from the referrer becomes cid in the install postback: click42 goes in and
        // cid=click42 comes out.
        assertTrue(StandInServer.requests.contains("GET /postback?cid=click42&et=install_app"))
        assertTrue(YandexMetrica.events.any { it.first == "install_referrer_params" && it.second?.get("utm_medium") == "click42" })
    }

    @Test
    fun rateDialogFromShowRateAppDialogLogsRatingAndLaunchesReview() {
        launch()
        runBlocking { koin<AppUIManager>().showRateAppDialog() }
        advanceUntil { compose.onAllNodesWithText("Rate app").fetchSemanticsNodes().isNotEmpty() }
        // The fifth star, then "Rate app".
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[4].performClick()
        compose.onNodeWithText("Rate app").performClick()
        // The flow is done once no dialog is left in the semantics tree.
        advanceUntil { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

        val logged = FirebaseAnalytics.logged.map { it.first }
        assertTrue(logged.containsAll(listOf("rate_app", "rate_app_change_5", "rate_app_select_5")))
        // Exactly one review launch was recorded by the shadow factory after the five-star rating.
        assertEquals(1, ShadowReviewManagerFactory.launched.size)
        // The test expects no ReviewInfo to be kept once the review has been launched.
        assertNull(koin<AppReviewManager>().reviewInfo.value)
    }
}
