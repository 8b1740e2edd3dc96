/*
 * Shows a three-slide onboarding pager with page dots, a Continue button and a terms footer, all
 * driven by the view model's UI state. The composable reads the current slide from `uiState` and
 * scrolls the pager to that slide's index. The only input sent back to the model is the Continue
 * click, so which slide the model holds changes only through the model. Each page the pager
 * settles on, whether reached by swiping or by scrolling from state, is reported to analytics with
 * a one-based page number.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.theme.TermsOfUseAndPrivacyPolicy
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.drawCircleAroundView
import com.garnolia.theme.poppinsFontFamily
import com.garnolia.vpn_ui.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoardingScreenPager(model: OnboardingScreenViewModel = koinViewModel(), analytics: InAppAnalytics = get()) {
    val onBoardingUiState by model.uiState.collectAsState()
    val pagerList = listOf(
        (OnboardingSlide.FullAnonymity),
        (OnboardingSlide.SafeAndSecure),
        (OnboardingSlide.StabilityAndHighSpeed)
    )
    // The page count comes from `pagerList`, so the pager, the dots and the index lookups all
    // agree on three pages.
    val pagerState = rememberPagerState { pagerList.size }
    // Keying on the slide restarts this effect whenever the model's slide changes, which cancels
    // any scroll animation still running for the previous slide.
    LaunchedEffect(onBoardingUiState.onboardingSlide) {
        // The slide is turned into a page index by its position in `pagerList`, so `SafeAndSecure`
        // scrolls to page 1.
        pagerState.animateScrollToPage(pagerList.indexOf(onBoardingUiState.onboardingSlide))
    }
    // Keyed on `Unit`, the collector starts once and runs for as long as this composable stays in
    // the composition.
    LaunchedEffect(Unit) {
        // `snapshotFlow` emits the starting page at once and then each new `currentPage` value,
        // skipping repeats, so a swipe that lands back on the same page logs nothing.
        snapshotFlow { pagerState.currentPage }.collect{
            analytics.logEvent {
                add("VPN")
                add("onboarding")
                // Pages are zero-based, so the first slide is logged as 1 and the last as 3.
                add(it+1)
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // `weight(1f)` gives this column all the height left after the footer, which keeps the
        // terms text pinned to the bottom.
        Column(
            Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pager is drawn over eight concentric circles in the theme colour at 10% alpha.
            HorizontalPager(
                modifier = Modifier.drawCircleAroundView(color = baliHaiColor.copy(alpha = 0.1f), circleCount = 8),
                state = pagerState
            ) { pageIndex ->
                when (pagerList[pageIndex]) {
                    OnboardingSlide.FullAnonymity -> OnboardingScreenPagerItem(
                        painterResource(R.drawable.fullanonymitylarge),
                        stringResource(com.garnolia.theme.R.string.full_anonymity),
                        stringResource(com.garnolia.theme.R.string.browse_securely_with_our_top_vpn)
                    )
                    OnboardingSlide.SafeAndSecure -> OnboardingScreenPagerItem(
                        painterResource(R.drawable.safeandsecurelarge),
                        stringResource(com.garnolia.theme.R.string.safe_and_secure),
                        stringResource(com.garnolia.theme.R.string.protect_your_privacy)
                    )

                    OnboardingSlide.StabilityAndHighSpeed -> OnboardingScreenPagerItem(
                        painterResource(R.drawable.stabilityandhighspeedlarge),
                        stringResource(com.garnolia.theme.R.string.stability_and_high_speed),
                        stringResource(com.garnolia.theme.R.string.access_the_content_you_love)
                    )
                }
            }

            Row(
                modifier = Modifier.height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                // There is one dot per page, and the dot whose index equals `currentPage` is
                // white. During a swipe the highlight follows `currentPage`, not the model's
                // slide.
                repeat(pagerList.size) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                if (pagerState.currentPage == it) Color.White else baliHaiColor,
                                CircleShape
                            )
                    )
                }
            }
            // The click only sends `OnClickContinue` to the model, and any move to another slide
            // comes back through `uiState` and the effect above.
            Button(
                onClick = { model.setEvent(OnboardingScreenContract.Event.OnClickContinue) },
                modifier = Modifier.width(248.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(24.dp, 16.dp),
                content = {
                    Text(
                        stringResource(com.garnolia.theme.R.string.continue_),
                        fontSize = 16.sp,
                        lineHeight = 19.36.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = poppinsFontFamily,
                        color = Color.White
                    )
                }

            )
        }
        // The footer sits outside the weighted column, so it takes only its own height.
        TermsOfUseAndPrivacyPolicy()
    }
}
