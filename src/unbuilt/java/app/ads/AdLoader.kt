/*
 * Loads ads into loadedAds and shows them. loadAd builds a request and passes an AdLoadRetry as
 * its callback, which retries failures and stores successes. attachAndShow puts a type 0
 * TaskDispatcher on the ad, so when that dispatcher's l0 runs it calls loadDefaultAd to queue the
 * next ad.
 */
package app.ads

import app.viewmodel.AdCacheOwner
import android.app.Activity
import android.os.RemoteException
import com.google.android.gms.internal.ads.ag_2
import com.google.android.gms.internal.ads.eg_2
import com.google.android.gms.internal.ads.fd_2
import com.google.android.gms.internal.ads.gh_2
import com.google.android.gms.internal.ads.rs
import com.google.android.gms.internal.ads.wc_2
import com.google.android.gms.internal.ads.ys
import config.BuildConfig
import app.ads.paidevent.k2_2
import app.ads.paidevent.p_2
import postback.PostbackSender

class AdLoader(
    private val activity: Activity,
    val postbackSender: PostbackSender
) : AdCacheOwner {


    /**
     * loadDefaultAd skips a request only when a key equals the unit id string it checks.
     * AdLoadRetry writes keys from each loaded ad's b value.
     */
    val loadedAds = LinkedHashMap<String, wc_2?>()


    fun loadDefaultAd() {
        if (BuildConfig.DEBUG_MODE) {

            // In debug mode the containsKey guard is not applied, so each call starts a new
            // request.
            loadAd(activity, "ca-app-pub-3940256099942544/9257395921", 0)
        } else {
            if (!loadedAds.containsKey("ca-app-pub-0000000000000000/0000000001")) {
                loadAd(activity, "ca-app-pub-0000000000000000/0000000001", 0)
            }
        }
    }


    fun loadAd(activity: Activity, adUnitId: String, attempt: Int) {

        val builder = i7.e_2(4)
        val adRequest = i7.f_2(builder)
        val callback = AdLoadRetry(attempt, activity, this, adUnitId)

        // Load an ad.
        if (activity == null) {
            throw NullPointerException("Context cannot be null.")
        }
        if (adUnitId == null) {
            throw NullPointerException("adUnitId cannot be null.")
        }
        x5.f_2.J("#008 Must be called on the main UI thread.")
        eg_2.a(activity)
        // When both gh_2.b.j() and the p_2 lookup of flag eg_2.K9 are true, the request is handed
        // to rs.a's executor and the method returns early. Otherwise fd_2 is built and d() is
        // called on the current thread.
        if (gh_2.b.j() as Boolean) {
            val flag: ag_2 = eg_2.K9
            if (p_2.d.c.a(flag) as Boolean) {
                rs.a.execute(n.g_2(activity, adUnitId, adRequest, callback, 3))
                return
            }
        }
        fd_2(activity, adUnitId, adRequest.a, 3, callback).d()

    }


    fun attachAndShow(activity: Activity, ad: wc_2?) {

        if (ad != null) {
            // This dispatcher's l0 later calls loadDefaultAd on this loader.
            ad.c.a = TaskDispatcher(0, this)
        }

        if (ad != null) {
            try {
                ad.a.e2(k2_2 { })
            } catch (e: RemoteException) {
                // A RemoteException from e2 is logged and swallowed, so b(activity) is still
                // reached.
                ys.i("#007 Could not call remote method.", e)
            }
        }

        ad?.b(activity)
    }
}
