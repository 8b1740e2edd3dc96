/*
 * Builds the review manager from the application context, or from the given context when that is
 * null, and holds _state, created by u0_2.c with null, which ReviewCompleteListener later sets.
 */
package app.review

import aj.i1_2
import aj.u0_2

import android.content.Context

import ca.a_2

import com.google.android.play.core.review.b_2

class ReviewHelper(context: Context) {
    val reviewManager: b_2
    val _state: i1_2<Any?>

    init {
        val applicationContext = context.applicationContext
        val c = if (applicationContext != null) applicationContext else context
        reviewManager = b_2(a_2(c))
        _state = u0_2.c<Any?>(null)
    }
}
