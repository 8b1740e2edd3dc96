/*
 * Fills InterstitialAdManager.pendingAd from a fixed unit id. On failure it starts a new request
 * with attempt plus one while attempt is below 3, so a chain started at 0 makes at most four
 * requests.
 */
package app.ads

import i7.l_2

class InterstitialRetryCallback(
    private val holder: InterstitialAdManager,
    private val attempt: Int
) : k7.a_2<q7.a_2>() {

    override fun g(loadAdError: l_2) {
        if (attempt < 3) {
            val newAttempt = attempt + 1

            val builder = i7.e_2(4)

            q7.a_2.a(
                holder.activity, "ca-app-pub-0000000000000000/0000000003",
                i7.f_2(builder), InterstitialRetryCallback(holder, newAttempt)
            )
        }
    }

    override fun h(interstitialAd: q7.a_2) {
        holder.pendingAd = interstitialAd
    }
}
