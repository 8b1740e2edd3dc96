/*
 * Draws one server entry of a lazy list: a flag, the country name and code, and a trailing control
 * chosen by the server's loading and availability state. When the server is connected, a sub-row
 * expands under it with the real IP and a countdown read from a shared TimerManager. Every
 * tappable part gives a haptic tick and then calls the same onItemClicked callback, so the caller
 * decides what a tap means. Corner rounding comes from isFirst and isLast, so that adjacent rows
 * join into one rounded card.
 */
package com.garnolia.vpn_ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.garnolia.common.ext.millisecondsToHHmmss
import com.garnolia.common.manager.TimerManager
import com.garnolia.theme.CustomSwitch
import com.garnolia.theme.amberColor
import com.garnolia.theme.appleColor
import com.garnolia.theme.baliHaiColor
import com.garnolia.theme.rhinoColor
import com.garnolia.theme.tiberColor
import com.garnolia.vpn_core.model.ServerInfoDomainModel

import org.koin.core.context.GlobalContext

/**
 * Needs LazyItemScope because animateItemPlacement animates the row to its new position when the
 * list reorders, which works only when the list gives its items keys.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ServerInfoRow2(
    info: ServerInfoDomainModel,
    isFirst: Boolean,
    isLast: Boolean,
    onItemClicked: () -> Unit
) {
    val haptic = LocalHapticFeedback.current
    // Corners are rounded only at the list's ends: a lone row (isFirst and isLast both true) gets
    // all four 16dp corners, a middle row gets none, and the last row gets only its bottom two.
    Column(
        modifier = Modifier
            .animateItemPlacement()
            .clickable {
                // The haptic tick fires before the callback, so it is felt even if the callback
                // recomposes or removes this row.
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onItemClicked()
            }
            .fillMaxWidth()
            .background(
                if (info.isConnected) rhinoColor else tiberColor,
                RoundedCornerShape(
                    topStart = if (isFirst) 16.dp else 0.dp,
                    topEnd = if (isFirst) 16.dp else 0.dp,
                    bottomEnd = if (isLast) 16.dp else 0.dp,
                    bottomStart = if (isLast) 16.dp else 0.dp
                )
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Lowercased so that a code such as "DE" still matches the branches in CountryIcon,
            // while the text below shows info.iso in its original case.
            val iso = info.iso.lowercase()
            CountryIcon(iso = iso, modifier = Modifier
                .padding(16.dp)
                .size(24.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = info.country,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = info.iso,
                    color = baliHaiColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Loading takes priority over availability, so a loading row shows only the spinner
            // whatever isAvailable holds; otherwise an available server gets a switch that mirrors
            // isConnected, and an unavailable one gets a download button.
            if (info.isLoading) {
                LoadingIndicator()
            } else {
                if (info.isAvailable) {
                    CustomSwitch(
                        status = info.isConnected,
                        activeBackgroundColor = rhinoColor,
                        inactiveBackgroundColor = baliHaiColor,
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            onItemClicked.invoke()
                        }
                    )
                } else {
                    IconButton(onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onItemClicked.invoke()
                    }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_download_bg),
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // Always composed; AnimatedVisibility inside it expands or collapses the sub-row as
        // isConnected changes, instead of adding and removing it abruptly.
        ServerInfoSubRowWithTimer(visible = info.isConnected, realIp = info.realIp)
    }
}

/**
 * The default TimerManager is resolved from Koin's global context and kept by remember, so the
 * lookup happens once per composition slot; Koin must be started before this composes or the
 * lookup throws.
 */
@Composable
fun ServerInfoSubRowWithTimer(
    visible: Boolean,
    realIp: String,
    timerManager: TimerManager = remember {
        GlobalContext.get().get()
    }
) {
    // The flow is collected even while the sub-row is hidden, and 0L is shown until its first
    // value arrives.
    val remainingTime by timerManager.remainingTimeFlow.collectAsState(0L)
    AnimatedVisibility(visible) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = realIp,
                modifier = Modifier.weight(1f),
                color = amberColor,
                style = MaterialTheme.typography.bodySmall
            )
            // The fixed 60dp width keeps the IP text, which fills the remaining space through
            // weight(1f), from shifting as the countdown digits change.
            Text(
                text = remainingTime.millisecondsToHHmmss(),
                modifier = Modifier.width(60.dp),
                color = appleColor,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1
            )
        }
    }
}

@Composable
fun CountryIcon(iso: String, modifier: Modifier) {
    // Only these six codes have their own flag; any other code, for example "fr", falls back to
    // the xx drawable.
    val image = when (iso) {
        "de" -> com.garnolia.theme.R.drawable.de
        "ca" -> com.garnolia.theme.R.drawable.ca
        "sg" -> com.garnolia.theme.R.drawable.sg
        "nl" -> com.garnolia.theme.R.drawable.nl
        "us" -> com.garnolia.theme.R.drawable.us
        "gb" -> com.garnolia.theme.R.drawable.gb
        else -> com.garnolia.theme.R.drawable.xx
    }
    Image(
        painter = painterResource(id = image),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun LoadingIndicator() {
    // drawBehind paints a full circular track under the spinning arc, using the same 2dp stroke as
    // strokeWidth so that the arc sits exactly on the track.
    CircularProgressIndicator(
        modifier = Modifier
            .size(20.dp)
            .drawBehind {
                drawCircle(
                    Color(0xFF011E30),
                    style = Stroke(width = 2.dp.toPx())
                )
            },
        color = baliHaiColor,
        strokeWidth = 2.dp
    )
}
