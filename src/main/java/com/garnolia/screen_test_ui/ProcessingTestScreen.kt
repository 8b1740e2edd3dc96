/*
 * Runs a full-screen color test in which a horizontal pager steps through seven solid backgrounds,
 * and each page change starts a timed sequence: swiping is locked while a countdown shows, then
 * swiping unlocks and a swipe hint appears briefly. The view model gets an event to hide UI on
 * entry and an event to finish on the last page, while page changes also go to a collector built
 * from the analytics and the view model. The timed effect and the pager pages share Compose state
 * flags and two animatables, so the effect must update them in the order written for the hints to
 * line up.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.screen_test_core.model.ScreenTestContract
import com.garnolia.screen_test_core.viewmodel.ScreenTestViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProcessingTestScreen(
    model: ScreenTestViewModel = koinViewModel(),
    analytics: InAppAnalytics = get(),
) {
    val uiState = model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Starts false so the first page cannot be swiped until its countdown has run.
    var isManualPagerScroll by remember { mutableStateOf(false) }
    var showSwipeHint by remember { mutableStateOf(false) }
    var showCountdownHint by remember { mutableStateOf(false) }

    // Remembered once and shared by every page; the countdown value starts at 5, and the effect
    // below waits 5,000 ms before unlocking.
    val progressAnimatable = remember { Animatable(0f) }
    val countdownAnimatable = remember { Animatable(5f) }

    LaunchedEffect(Unit) {
        model.setEvent(ScreenTestContract.Event.OnHideUIForTestProcessing)
    }

    DisposableEffect(Unit) {
        ShowUiDisposable(model)
    }

    // The list order defines the pages; Transparent is last at index 6, so reaching it triggers
    // the finish event.
    val localColorList = listOf(
        Color.White,
        Color.Black,
        Color.Red,
        Color.Green,
        Color.Blue,
        Color.Yellow,
        Color.Transparent
    )

    val pagerState = rememberPagerState(
        initialPage = 0
    ) { localColorList.size }

    LaunchedEffect(Unit) {
        // snapshotFlow emits only when currentPage changes to a new value, so each page reaches
        // the collector once per visit.
        snapshotFlow { pagerState.currentPage }.collect(ColorIndexCollector(analytics, model))
    }

    // On every page: lock swiping and show the countdown, then unlock swiping and show the swipe hint
    LaunchedEffect(pagerState.currentPage) {
        // The finish event is sent on arrival at the last page, before its own countdown, so the
        // countdown still plays there.
        if (pagerState.currentPage == localColorList.lastIndex) {
            model.setEvent(ScreenTestContract.Event.OnFinishTest)
        }

        // A page change cancels the running effect mid-delay and restarts it, so the flags are
        // reset first to keep a stale hint or unlocked swipe from carrying over.
        isManualPagerScroll = false
        showSwipeHint = false

        delay(500)

        showCountdownHint = true
        // These run in the composition scope rather than the effect's, so progress and text
        // animate in parallel while the effect waits.
        coroutineScope.launch { runCountdownProgress(progressAnimatable) }
        coroutineScope.launch { runCountdownText(countdownAnimatable) }
        analytics.logEvent(ScreenTestEventLogger(pagerState, uiState))

        // Timeline per page: countdown from 0.5 s to 5.5 s, swipe hint from 6 s, hidden at 9 s.
        delay(5_000)

        isManualPagerScroll = true
        showCountdownHint = false

        coroutineScope.launch { resetCountdownProgress(progressAnimatable) }
        coroutineScope.launch { resetCountdownText(countdownAnimatable) }

        delay(500)

        showSwipeHint = true

        delay(3_000)

        showSwipeHint = false
    }

    val density = LocalDensity.current
    val config = LocalConfiguration.current
    // The height is doubled, so a 360×800 dp screen at density 2 gives a 720×3200 px size.
    val viewport = with(density) { Size(config.screenWidthDp.dp.toPx(), config.screenHeightDp.dp.toPx() * 2f) }

    Column(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            userScrollEnabled = isManualPagerScroll
        ) { page ->
            val color = localColorList[page]
            // Only black gets white hint text; every other color, Transparent included, gets
            // black.
            val hintColor = if (color == Color.Black) Color.White else Color.Black

            // Keyed on color and size so the draw object is rebuilt only when one of them changes.
            val pageBackground = remember(color, viewport.width, viewport.height) {
                BackgroundDrawer(color, viewport.width, viewport.height)
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind(pageBackground),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The pager also composes neighboring pages during a swipe, so the page check
                // keeps the hint to the current page only.
                AnimatedVisibility(
                    showCountdownHint && page == pagerState.currentPage,
                    modifier = Modifier.padding(24.dp),
                    enter = slideInVertically(initialOffsetY = { fullHeight -> DoubleIndexFirst(fullHeight) }, animationSpec = tween(500)),
                    exit = slideOutVertically(targetOffsetY = { fullHeight -> DoubleIndexSecond(fullHeight) })
                ) {
                    CountdownTextContent(hintColor, progressAnimatable, countdownAnimatable)
                }

                AnimatedVisibility(
                    showSwipeHint && page == pagerState.currentPage,
                    modifier = Modifier.padding(24.dp),
                    enter = slideInVertically(
                        initialOffsetY = { fullHeight -> timesTwo(fullHeight) },
                        animationSpec = tween(durationMillis = 500)
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { fullHeight -> DoubleInt(fullHeight) }
                    )
                ) {
                    SwipeHintContent(hintColor)
                }
            }
        }
    }
}
