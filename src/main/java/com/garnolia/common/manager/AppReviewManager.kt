/*
 * Wraps the Play in-app review API so that fetching review info and showing the review are two
 * separate steps. requestReviewFlow stores a successful ReviewInfo in a state flow that callers
 * can observe. launchReviewFlow uses that stored value and clears it when the flow ends.
 */
package com.garnolia.common.manager

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppReviewManager(context: Context) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    private val mutableReviewInfo: MutableStateFlow<ReviewInfo?> = MutableStateFlow(null)

    fun requestReviewFlow() {
        reviewManager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                // Failed requests emit nothing, so reviewInfo stays at its previous value.
                mutableReviewInfo.tryEmit(it.result)
            }
        }
    }

    val reviewInfo: StateFlow<ReviewInfo?>
        get() = mutableReviewInfo

    /**
     * Does nothing while the stored info is null. Clearing it afterwards means a second launch
     * needs another successful requestReviewFlow first.
     */
    fun launchReviewFlow(activity: Activity) {
        mutableReviewInfo.value?.let {
            reviewManager.launchReviewFlow(activity, it).addOnCompleteListener { task ->
                if (task.isComplete) {
                    mutableReviewInfo.tryEmit(null)
                }
            }
        }
    }
}
