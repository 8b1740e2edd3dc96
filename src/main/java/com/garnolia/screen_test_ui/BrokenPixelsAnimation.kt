package com.garnolia.screen_test_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Sealed, so a when over these four objects needs no else branch; each pairs a string with a
 * drawable resource.
 */
sealed class BrokenPixelsAnimation(
    @StringRes val text: Int, @DrawableRes val image: Int
) {
    object FindBrokenPixels : BrokenPixelsAnimation(
        text = com.garnolia.theme.R.string.find_broken_pixels, image = R.drawable.brokenpixels
    )

    object FindStuckedPixels : BrokenPixelsAnimation(
        text = com.garnolia.theme.R.string.find_stucked_pixels, image = R.drawable.stuckedpixels
    )

    object FindEnlightenedPixels : BrokenPixelsAnimation(
        text = com.garnolia.theme.R.string.find_enlightened_pixels, image = R.drawable.enlightenedpixels
    )

    object None : BrokenPixelsAnimation(text = 0, image = 0)
}
