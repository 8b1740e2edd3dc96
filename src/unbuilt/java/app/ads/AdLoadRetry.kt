/*
 * Handles the results of AdLoader.loadAd. A success stores the ad in loadedAds under its b value.
 * A failure reissues the same unit request with attempt plus one while attempt is below 3, so a
 * chain started at 0 makes at most four requests.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.internal.ads.wc_2
import i7.l_2

class AdLoadRetry(
    private val attempt: Int,
    private val activity: Activity,
    private val loader: AdLoader,
    private val adUnitId: String
) : k7.a_2<wc_2>() {

    override fun g(loadAdError: l_2) {

        if (attempt < 3) loader.loadAd(
            activity, adUnitId, attempt + 1
        )
    }

    override fun h(interstitialAd: wc_2) {
        loader.loadedAds[interstitialAd.b] = interstitialAd
    }
}
