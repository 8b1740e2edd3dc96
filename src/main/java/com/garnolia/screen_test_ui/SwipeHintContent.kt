/*
 * Draws a hint row that pairs a swipe icon with text asking the user to swipe on and not stop the
 * test. It uses the same layout as the countdown row, with 8 dp spacing and items centred both
 * ways. The icon and the text are both drawn in the single colour passed in.
 */
package com.garnolia.screen_test_ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnolia.theme.R
import com.garnolia.theme.poppinsFontFamily

/**
 * The AnimatedVisibilityScope receiver limits callers to AnimatedVisibility content.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.SwipeHintContent(
    invertColor: Color
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is named by its full path because the imported R points to the theme
        // module. The icon has no content description, and the tint recolours it to match the
        // text.
        Image(
            painter = painterResource(id = com.garnolia.screen_test_ui.R.drawable.baseline_swipe_24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(invertColor)
        )
        Text(
            text = stringResource(R.string.swipe_to_continue_don_t_stop_the_test),
            color = invertColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = poppinsFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 12.sp,
        )
    }
}
