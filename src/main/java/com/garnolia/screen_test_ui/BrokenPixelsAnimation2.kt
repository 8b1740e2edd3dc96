/*
 * Pairs each of three pixel-fault cases with a string and a drawable resource; being sealed, a
 * when over them needs no else branch.
 */
package com.garnolia.screen_test_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Unlike BrokenPixelsAnimation, has no None object with zero resource ids.
 */
sealed class BrokenPixelsAnimation2(
    @StringRes val text: Int, @DrawableRes val image: Int
) {
    object FindBrokenPixels : BrokenPixelsAnimation2(
        text = com.garnolia.theme.R.string.broken_pixels, image = R.drawable.brokenpixels
    )

    object FindStuckedPixels : BrokenPixelsAnimation2(
        text = com.garnolia.theme.R.string.stucked_pixels, image = R.drawable.stuckedpixels
    )

    object FindEnlightenedPixels : BrokenPixelsAnimation2(
        text = com.garnolia.theme.R.string.enlightened_pixels, image = R.drawable.enlightenedpixels
    )
}
