/*
 * Draws amber text buttons that pair a label with the premium icon and wiggle every ten seconds
 * through a shake controller. EarnTimeButton reads from TimerManager whether time remains, picks
 * its label from that flag and passes the same flag to its click callback. Add30MinutesButton has
 * a fixed label and a callback with no arguments. Each button creates its controller with
 * rememberShakeController, attaches it with the shake modifier and drives it from a LaunchedEffect
 * loop that runs only while the button is composed.
 */
package com.garnolia.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.garnolia.common.manager.TimerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.koin.androidx.compose.get

/**
 * Row content with the add-30-minutes label and the 40 dp premium icon; the icon's circular clip
 * and amber shadow match the icons drawn inside both buttons below.
 */
val earnTimeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.add_30_minutes),
        modifier = Modifier.padding(end = 16.dp),
        style = MaterialTheme.typography.labelSmall,
    )
    Image(
        painterResource(R.drawable.premium_icon),
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .shadow(elevation = 4.dp, shape = CircleShape, clip = true, spotColor = amberColor),
    )
}

@Composable
fun EarnTimeButton(
    modifier: Modifier = Modifier,
    timerManager: TimerManager = get(),
    onClickCallback: (isOn: Boolean) -> Unit,
) {
    val shakeController = rememberShakeController()
    // The flag is false until the flow first emits, so the first frame shows the turn_on_vpn label
    // and a click at that moment reports false.
    val hasRemainingTime by timerManager.hasRemainingTimeFlow().collectAsState(false)
    // Shake the button every 10 seconds to draw attention
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once each time the button enters composition and is
        // cancelled when it leaves, which ends the loop through isActive. The first shake comes
        // only after the first 10-second wait.
        while (isActive) {
            delay(10_000L)
            shakeController.shake(
                ShakeConfig(
                    iterations = 10,
                    intensity = 1_000f,
                    rotateY = 10f,
                    translateX = 10f,
                ),
            )
        }
    }

    // The click reads the flag at click time, so the callback gets the same value that the label
    // is showing at that moment.
    TextButton(
        modifier = modifier.shake(shakeController).height(48.dp),
        onClick = { onClickCallback(hasRemainingTime) },
        colors = ButtonDefaults.textButtonColors(
            contentColor = amberColor,
        ),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(16.dp, 8.dp),
    ) {
        // When the flag is true, time remains and the label offers to add 30 minutes; when it is
        // false, the turn_on_vpn text is shown instead.
        Text(
            text = if (hasRemainingTime) {
                stringResource(R.string.add_30_minutes)
            } else {
                stringResource(R.string.turn_on_vpn)
            },
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(end = 16.dp),
        )

        Image(
            painter = painterResource(R.drawable.premium_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = true,
                    spotColor = amberColor
                )
        )
    }
}

@Composable
fun Add30MinutesButton(
    modifier: Modifier = Modifier,
    onClickCallback: () -> Unit,
) {
    val shakeController = rememberShakeController()
    // Shake the button every 10 seconds to draw attention
    LaunchedEffect(Unit) {
        // Same loop as in EarnTimeButton: wait 10 seconds, then request one shake with the same
        // config, until the effect is cancelled.
        while (isActive) {
            delay(10_000L)
            shakeController.shake(
                ShakeConfig(
                    iterations = 10,
                    intensity = 1_000f,
                    rotateY = 10f,
                    translateX = 10f,
                ),
            )
        }
    }

    // The click lambda is remembered with the callback as its key, so the same instance is kept
    // across recompositions until a different callback is passed in.
    TextButton(
        modifier = modifier.shake(shakeController).height(48.dp),
        onClick = remember(onClickCallback) {
            { onClickCallback() }
        },
        colors = ButtonDefaults.textButtonColors(
            contentColor = amberColor,
        ),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(16.dp, 8.dp),
    ) {
        Text(
            text = stringResource(R.string.add_30_minutes),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(end = 16.dp),
        )

        Image(
            painter = painterResource(R.drawable.premium_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = true,
                    spotColor = amberColor
                )
        )
    }
}
