package app.nav

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdLoader
import app.viewmodel.AdCacheOwner

/**
 * Lifecycle observer that shows a cached ad when the owner starts
 * and calls [AdLoader.loadDefaultAd] when it stops.
 */
class AdLifecycleObserver(
    private val cache: AdCacheOwner,
    ) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        with(cache as AdLoader) {
            // Prefer the test unit, fall back to the regular unit; the shown ad leaves the cache
            var adUnitId = "ca-app-pub-3940256099942544/9257395921"
            if (!loadedAds.containsKey(adUnitId)) {
                adUnitId = "YOUR_AD_UNIT_ID"
                if (!loadedAds.containsKey(adUnitId)) {
                    return
                }
            }
            // remove both returns the ad and drops it from the cache, so each cached ad is shown
            // at most once.
            attachAndShow(activity, loadedAds.remove(adUnitId))
        }
    }

    /**
     * Requests a new default ad on every stop, so a later start may find one to show.
     */
    override fun onStop(owner: LifecycleOwner) {
        (cache as AdLoader).loadDefaultAd()
    }
}
