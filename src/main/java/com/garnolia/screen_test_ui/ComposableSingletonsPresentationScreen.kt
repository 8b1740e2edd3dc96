/*
 * Holds composable lambdas for the presentation screen, stored as top-level values. They mirror
 * the finish-screen set but take a BrokenPixelsAnimation instead. Each animation step is drawn by
 * two lambdas, an image and a centred caption, and both resolve the same string resource. A third
 * lambda labels the start button.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolia.theme.R

/**
 * The content description reuses the caption string, so the image and the caption text expose
 * identical wording.
 */
internal val presentationAnimationImage: @Composable AnimatedVisibilityScope.(com.garnolia.screen_test_ui.BrokenPixelsAnimation) -> Unit =
    { animation ->
        Image(
            painter = painterResource(animation.image),
            contentDescription = stringResource(animation.text),
        )
    }

/**
 * There is 8 dp of top padding, and the full width with centred alignment keeps the caption
 * centred whatever its length.
 */
internal val presentationAnimationText: @Composable AnimatedVisibilityScope.(com.garnolia.screen_test_ui.BrokenPixelsAnimation) -> Unit =
    { animation ->
        Text(
            text = stringResource(animation.text),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }

/**
 * The RowScope receiver lets this lambda fill a button's content slot directly.
 */
internal val startTestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.start_test))
}
