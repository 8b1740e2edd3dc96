/*
 * Asks the Play review API for a review flow and returns the resulting ReviewInfo as Compose
 * state. It stays null until a request succeeds, and a failed request leaves it null.
 */
package com.garnolia.vpn.ui.dialogs.rateapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

@Composable
fun rememberReviewTask(reviewManager: ReviewManager): ReviewInfo? {
    val reviewInfo = remember { mutableStateOf<ReviewInfo?>(null) }
    // Keyed on reviewManager, so the request runs once per manager; the listener's write to the
    // remembered state triggers recomposition, which then returns the result.
    LaunchedEffect(reviewManager) {
        val task = reviewManager.requestReviewFlow()
        task.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewInfo.value = request.result
            }
        }
    }
    return reviewInfo.value
}
