package com.garnolia.vpn

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The start: the Application and the launcher Activity, the splash, then the dashboard and its routes. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandInServer.start()
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() {
        endApp()
    }

    private fun waitForText(text: String) = compose.waitUntil(50_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun splashLeadsToDashboardWhoseTilesAndBottomBarOpenTheirRoutes() {
        val activity = compose.activity
        // With the clock held, the splash stays until its logo animation is let play through.
        compose.mainClock.autoAdvance = false
        waitForText(activity.getString(com.garnolia.theme.R.string.welcome))
        compose.mainClock.autoAdvance = true

        // The dashboard's bottom bar shows once the splash has moved on.
        waitForText(activity.getString(com.garnolia.theme.R.string.home))
        waitForText(activity.getString(com.garnolia.theme.R.string.phone_status))

        // The screen-test tile opens the screen test.
        compose.onAllNodesWithText(activity.getString(com.garnolia.theme.R.string.screen_test))
            .onFirst().performClick()
        waitForText(activity.getString(com.garnolia.theme.R.string.find_broken_pixels))

        // The bottom bar's Home item leads back to the dashboard.
        compose.onAllNodes(hasText(activity.getString(com.garnolia.theme.R.string.home)) and hasClickAction())
            .onFirst().performClick()
        waitForText(activity.getString(com.garnolia.theme.R.string.phone_status))
    }
}
