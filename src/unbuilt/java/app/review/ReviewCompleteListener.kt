/*
 * Completes a d9 h_2 request for ReviewHelper: with i equal to 0 it sets owner._state to null when
 * l() is true, and any other i stores i() when m() is true.
 */
package app.review

import d9.c_2
import d9.h_2

class ReviewCompleteListener(val owner: ReviewHelper, val i: Int) : c_2 {
    override fun c(request: h_2) {
        when(i) {
            0 -> {
                if (request.l()) {
                    owner._state.k(null)
                }
            }
            else -> {
                if (request.m()) {
                    val reviewInfo = request.i()
                    owner._state.k(reviewInfo)
                }
            }
        }
    }
}
