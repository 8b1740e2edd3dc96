/*
 * Walks the screen test under Robolectric with the Compose frame clock held still. MainActivity is
 * opened with the screen_test deep link and Start is pressed. Each colour page then counts down
 * from 5 before the swipe hint appears. advanceUntil moves the clock in 50 ms steps, and nextPage
 * waits for the hint, swipes left, then waits for the hint to go. The tests check three things:
 * six swipes end on Start again and store a last-run time, the countdown restarts on each page,
 * and a swipe during the countdown does not move the page.
 */
package com.garnolia.screen_test_core

import com.garnolia.vpn.endApp
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import com.garnolia.base.Resource
import com.garnolia.vpn.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenTestFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val startAgain get() = context.getString(com.garnolia.screen_test_ui.R.string.start_again)
    private val swipeHint get() = context.getString(com.garnolia.theme.R.string.swipe_to_continue_don_t_stop_the_test)

    @After
    fun tearDown() {
        endApp()
    }

    /**
     * onAllNodesWithText matches whole text by default, so shown("0") and shown("5") match only a
     * countdown digit standing alone.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Moves the frame clock on in 50 ms steps (the app's effects and animations run on it) until [done]. */
    private fun advanceUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // A wall-clock deadline of 30 s, because moving the frame clock alone never ends the
            // loop.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            compose.mainClock.advanceTimeBy(50)
        }
    }

    /** Opens the screen test the way the deep link does, and presses Start on the presentation page. */
    private fun openAndStart() {
        // Turned off before the activity is built, so nothing on the frame clock moves until
        // advanceUntil drives it.
        compose.mainClock.autoAdvance = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mixvpn://app/screen_test"), context, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val start = context.getString(com.garnolia.theme.R.string.start_test)
        advanceUntil { shown(start) }
        compose.onNodeWithText(start).performClick()
        // The first page's countdown starts at 5.
        advanceUntil { shown("5") }
    }

    private fun swipe() = compose.onRoot().performTouchInput { swipeLeft() }

    /** Waits until the page's countdown has run out and the swipe hint shows, then swipes to the next colour. */
    private fun nextPage() {
        advanceUntil { shown(swipeHint) }
        swipe()
        // Waiting for the hint to go keeps the next call from seeing the old page's hint and
        // swiping a second time.
        advanceUntil { !shown(swipeHint) }
    }

    @Test
    fun presentationThroughColourPagesToFinish_savesLastTime() {
        // Taken before launch, so any time saved by this run is at least this value.
        val before = System.currentTimeMillis()
        openAndStart()
        // Six swipes after the first page reach the finish. The last test shows that five are not
        // enough.
        repeat(6) { nextPage() }

        advanceUntil { shown(startAgain) }
        val saved = runBlocking {
            GlobalContext.get().get<GetScreenTestLastTimeUseCase>().buildRequest(null).first()
        }
        assertTrue(saved is Resource.Success && saved.data >= before)
    }

    @Test
    fun countdownStartsAgainFromFiveOnTheNextPage() {
        openAndStart()
        // This page's countdown runs to 0 first, so a 5 seen after the swipe can only come from
        // the new page.
        advanceUntil { shown("0") }

        nextPage()
        // Stops on either digit, and the assertion then requires that the 5 is the one that
        // showed.
        advanceUntil { shown("0") || shown("5") }
        assertTrue(shown("5"))
    }

    @Test
    fun swipeIsLockedDuringCountdown_andPagesBeforeTheLastDoNotFinish() {
        openAndStart()
        // A swipe during the first countdown. If it moved the page, the five nextPage calls below
        // would reach the finish and Start again would show.
        swipe()
        repeat(5) { nextPage() }
        advanceUntil { shown(swipeHint) }
        assertFalse(shown(startAgain))
    }
}
