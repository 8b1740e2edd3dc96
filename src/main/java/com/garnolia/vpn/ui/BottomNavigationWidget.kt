/*
 * Draws a bottom navigation bar with five fixed destinations and highlights the one whose
 * indicator list contains the current back-stack route. A tap runs three steps in order: it logs
 * an analytics event, asks the interstitial manager for its tap-counter check, and then passes the
 * item's route to `onItemClick`. The widget never navigates itself, so the caller decides what
 * that route does. Both service parameters default to Koin lookups, so callers usually pass only
 * the controller and the click handler.
 */
package com.garnolia.vpn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.android.analytics_collector.InAppAnalytics
import com.garnolia.base.InterstitialShowManager
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.bottomNavigationGradient
import com.garnolia.theme.topBorder
import org.koin.androidx.compose.get

@Composable
fun BottomNavigationWidget(
    navController: NavController,
    interstitialShowManager: InterstitialShowManager = get(),
    inAppAnalytics: InAppAnalytics = get(),
    onItemClick: (route: String) -> Unit,
) {
    // Reading the back stack as state makes the bar recompose whenever the destination changes.
    // The value is null while the back stack has no entry.
    val currentRoute =
        navController.currentBackStackEntryAsState().value?.destination?.route

    // The order of this list sets the left-to-right order of the buttons.
    val destinations = listOf(
        BottomNavigationItem.Home,
        BottomNavigationItem.VPN,
        BottomNavigationItem.AdBlocker,
        BottomNavigationItem.ScreenTest,
        BottomNavigationItem.SpeedTest,
    )

    // The background comes before the padding modifiers, so the gradient also fills the space
    // added above the content and the system navigation-bar inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .topBorder(strokeWidth = 1.dp, color = baliHaiColor)
            .background(bottomNavigationGradient)
            .padding(start = 8.dp, end = 8.dp, top = 12.dp)
            .navigationBarsPadding(),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        destinations.forEach { item ->
            val selected = item.indicators.contains(currentRoute)
            val color = if (selected) Color.White else baliHaiColor

            // With `weight(1f)` on every button, the five buttons share the row width equally.
            Button(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
                onClick = {
                    inAppAnalytics.logEvent {
                        // The event parts are the current route (possibly null), the "bn" and
                        // "tap" markers, and the target route, in that order.
                        add(currentRoute)
                        add("bn")
                        add("tap")
                        add(item.route)
                    }

                    interstitialShowManager.showInterstitialWithTapCounterCheck()
                    onItemClick(item.route)
                },
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The description is null because the text label below names the item.
                    Icon(
                        painter = painterResource(item.iconResource),
                        contentDescription = null,
                        tint = color
                    )

                    // A 12sp line height keeps the 10sp labels compact under the icons.
                    Text(
                        text = stringResource(item.nameResource),
                        color = color,
                        fontSize = 10.sp,
                        style = LocalTextStyle.current.copy(
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Normal,
                            lineHeight = 12.sp,
                        )
                    )
                }
            }
        }
    }
}
