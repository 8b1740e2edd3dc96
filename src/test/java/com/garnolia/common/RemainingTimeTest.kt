/*
 * Drives MainActivity's dashboard through a Compose rule to check the VPN time clock. Time is
 * added by collecting AddRemainingTimeUseCase's request, and finishTime is read back from
 * RemainingTimeDataRepository in the Koin graph. One test watches the clock count down on screen.
 * One earns 30 minutes through the ad tap rule and the add-30-minutes button. One sets
 * BuildConfig.DEBUG_MODE and expects a two-minute grant. StandInServer is started once for the
 * class, and each test resets DEBUG_MODE and ends the app.
 */
package com.garnolia.common

import com.garnolia.vpn.endApp
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.garnolia.base.InterstitialShowManager
import com.garnolia.common.repo.RemainingTimeDataRepository
import com.garnolia.common.use_case.Add30MinutesRemainingTimeUseCase
import com.garnolia.common.use_case.AddRemainingTimeUseCase
import com.garnolia.vpn.MainActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RemainingTimeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandInServer.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read gets the repository's current finish time from whichever Koin graph
     * is running.
     */
    private val finishTime get() = GlobalContext.get().get<RemainingTimeDataRepository>().finishTime

    @After
    fun tearDown() {
        BuildConfig.DEBUG_MODE = false
        endApp()
    }

    /**
     * The match is by substring, so a prefix such as "00:09:5" matches any seconds digit. The wait
     * lasts up to 30 s of real time.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun addTime(millis: Long) = runBlocking {
        GlobalContext.get().get<AddRemainingTimeUseCase>().buildRequest(millis).collect()
    }

    @Test
    fun clockCountsDownOnTheDashboard() {
        addTime(10 * 60_000L)
        // With 10 minutes added, seeing 00:09:5x and then 00:09:4x means the shown clock has moved
        // down past a ten-second boundary.
        waitForText("00:09:5")
        waitForText("00:09:4")
    }

    @Test
    fun earningTimeAdds30MinutesAndSaysSo() {
        addTime(5 * 60_000L)
        val add30 = compose.activity.getString(com.garnolia.theme.R.string.add_30_minutes)
        waitForText(add30)
        // The dashboard's watch-ads step goes through the interstitial's tap rule: with an ad loaded
        // and five earlier taps (one count each) it shows, and its closing goes on to the grant.
        compose.waitUntil(30_000) { GlobalContext.get().get<InterstitialShowManager>().hasInterstitial() }
        val header = compose.onNodeWithText(compose.activity.getString(com.garnolia.theme.R.string.phone_status))
        repeat(5) { header.performTouchInput { down(center); up() } }
        val before = finishTime
        compose.onNodeWithText(add30).performClick()
        waitForText("You earned an additional 30 minutes")
        // 5 minutes plus 30 gives 35, so once a few seconds have passed the clock reads 00:34:xx.
        waitForText("00:34:")
        // The assertion needs the grant to add to the stored finish time: exactly 30 × 60,000 =
        // 1,800,000 ms on top of the earlier value.
        assertEquals(before + 30 * 60_000L, finishTime)
    }

    @Test
    fun debugBuildEarnsTwoMinutes() {
        addTime(60_000L)
        val before = finishTime
        // Set only after before is read. tearDown puts it back to false, so later tests get the
        // normal grant.
        BuildConfig.DEBUG_MODE = true
        runBlocking { GlobalContext.get().get<Add30MinutesRemainingTimeUseCase>().buildRequest(null).collect() }
        // With DEBUG_MODE on, the same use case is expected to add 2 × 60,000 = 120,000 ms.
        assertEquals(before + 2 * 60_000L, finishTime)
    }
}
