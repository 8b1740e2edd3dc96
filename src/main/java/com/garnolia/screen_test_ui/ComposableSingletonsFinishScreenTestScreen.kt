/*
 * Holds composable lambdas for the finish screen, stored as top-level values. Two of them draw one
 * animation step, one as an image and one as a caption, and both read the same string resource.
 * The third supplies the label for the restart button. The animation lambdas take an
 * AnimatedVisibilityScope receiver, so they can only be invoked where such a scope is available.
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
 * The caption string is also used as the content description, so accessibility services announce
 * the same words that the text shows.
 */
internal val finishAnimationImage: @Composable AnimatedVisibilityScope.(BrokenPixelsAnimation2) -> Unit = { animation ->
    Image(
        painter = painterResource(animation.image),
        contentDescription = stringResource(animation.text),
    )
}

/**
 * Filling the width and using TextAlign.Center centres the caption across the available space
 * instead of the text's own width.
 */
internal val finishAnimationText: @Composable AnimatedVisibilityScope.(BrokenPixelsAnimation2) -> Unit = { animation ->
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
 * The RowScope receiver matches a Material button's content slot, so this can be passed straight
 * in as button content.
 */
internal val startTestAgainButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.start_test_again))
}
