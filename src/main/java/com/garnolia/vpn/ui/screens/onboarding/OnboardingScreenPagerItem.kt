/*
 * Lays out one onboarding page as a centred column with 16 dp gaps: the given picture, then the
 * title in white, then the description in a muted theme colour. It holds no state and the caller
 * supplies all content, so one layout serves every page.
 */
package com.garnolia.vpn.ui.screens.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolia.theme.baliHaiColor

/**
 * One onboarding slide: its picture, its title and the line under it, centred.
 */
@Composable
fun OnboardingScreenPagerItem(painter: Painter, title: String, description: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so screen readers skip the picture and rely on the title and
        // description that follow.
        Image(painter = painter, contentDescription = null)
        Text(
            text = title,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // baliHaiColor and the smaller bodyMedium style set the description apart from the white
        // headline title.
        Text(
            text = description,
            color = baliHaiColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
