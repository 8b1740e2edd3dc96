/*
 * Receives paid-ad events over Binder for the IOnPaidEventListener descriptor and sends each
 * reported value on to several revenue sinks. T3 reads incoming transactions: code 1 reads a zzs
 * and calls onPaidEvent, and code 2 answers with isListenerNull. onPaidEvent wraps the zzs fields
 * in h_2. The listener's e_2 field a then decides what b and c are cast to, and which ad unit and
 * type number are reported. asInterface gives callers either the in-process object or a
 * PaidEventListenerProxy.
 */
package app.ads.paidevent

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.util.Log

import androidx.fragment.app.e_2

import app.ads.AdLoader
import app.ads.InterstitialAdManager
import app.ads.RewardedAdSource
import app.ads.revenue.AdRevenueTracker
import app.tracking.EventReporter

import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.internal.client.zzs
import com.google.android.gms.internal.ads.ac_2
import com.google.android.gms.internal.ads.jl
import com.google.android.gms.internal.ads.wc_2
import com.google.android.gms.internal.ads.zb

import i7.h_2
import i7.i_2
import i7.n_2

import java.util.Currency
import java.util.Locale

import org.json.JSONObject

import q7.a_2

/**
 * listener may be null; then every paid event is dropped and isListenerNull reports true.
 */
class PaidEventListenerStub(val listener: n_2?) : zb("com.google.android.gms.ads.internal.client.IOnPaidEventListener"), PaidEventListener {
    override fun isListenerNull(): Boolean {
        return listener == null
    }

    override fun onPaidEvent(zzsVar: zzs) {
        
        val currentListener = this.listener
        if (currentListener != null) {
            val adValue = h_2(zzsVar.b, zzsVar.c, zzsVar.d)
            // The listener must be an e_2 or this cast throws ClassCastException; its field a
            // picks the branch below.
            val callback = currentListener as e_2
            when (callback.a){
                6 -> {
                    val adLoader = callback.b as AdLoader
                    val wcVar = callback.c as wc_2
                    adLoader.postbackSender.sendAdValue(adValue.b)
                    val i = adValue.b
                    // d6 is adValue.b divided by one million, e.g. 2500 gives 0.0025;
                    // EventReporter receives d6 × 1000 (2.5), while AppsFlyer receives d6 itself,
                    // in US dollars.
                    val d6: Double = i.toDouble() / 1000000
                    Log.d("PaidEvent",d6.toString())
                    // Branch 6 reports type 0 with the ad unit from wcVar.b; branches 7 and 8 use
                    // type 3 with jl.d, and the fallback uses type 5 with adView.adUnitId.
                    EventReporter.reporter.reportAdRevenue(0,"ca-app-pub-0000000000000000~0000000000", wcVar.b,d6 *1000,JSONObject())
                    AppsFlyerAdRevenue.logAdRevenue("admob", MediationNetwork.googleadmob, Currency.getInstance(Locale.US), d6, emptyMap())
                }
                7 -> {
                    val rewardedAdSource = callback.b as RewardedAdSource
                    val interstitialAd = callback.c as a_2
                    rewardedAdSource.postbackSender.sendAdValue(adValue.b)
                    val i = adValue.b
                    val d6: Double = i.toDouble() / 1000000
                    Log.d("PaidEvent",d6.toString())
                    EventReporter.reporter.reportAdRevenue(3,"ca-app-pub-0000000000000000~0000000000", (interstitialAd as jl).d,d6 *1000,JSONObject())
                    AppsFlyerAdRevenue.logAdRevenue("admob", MediationNetwork.googleadmob, Currency.getInstance(Locale.US), d6, emptyMap())
                }
                8 -> {
                    val interstitialAdManager = callback.b as InterstitialAdManager
                    val interstitialAd = callback.c as a_2
                    val i = adValue.b
                    val d6: Double = i.toDouble() / 1000000
                    Log.d("PaidEvent",d6.toString())
                    interstitialAdManager.postbackSender.sendAdValue(adValue.b)
                    EventReporter.reporter.reportAdRevenue(3,"ca-app-pub-0000000000000000~0000000000", (interstitialAd as jl).d,d6*1000,JSONObject())
                    AppsFlyerAdRevenue.logAdRevenue("admob", MediationNetwork.googleadmob, Currency.getInstance(Locale.US), d6, emptyMap())
                }
                else ->{
                    // Any a other than 6, 7 or 8 lands here, and the value goes to
                    // AdRevenueTracker.addRevenue instead of a postback sender.
                    val revenueTracker = callback.b as AdRevenueTracker
                    val adView = callback.c as i_2
                    revenueTracker.addRevenue(adValue.b)
                    val i = adValue.b
                    val d6: Double = i.toDouble() / 1000000
                    Log.d("PaidEvent",d6.toString())
                    EventReporter.reporter.reportAdRevenue(5,"ca-app-pub-0000000000000000~0000000000", adView.adUnitId,d6*1000,JSONObject())
                    AppsFlyerAdRevenue.logAdRevenue("admob", MediationNetwork.googleadmob, Currency.getInstance(Locale.US), d6, emptyMap())
                }
            }
        }
    }

    override fun T3(
        code: Int, data: Parcel, reply: Parcel
    ): Boolean {
        // Codes other than 1 and 2 return false, which reports the transaction as not handled.
        when (code) {
            1 -> {
                // The zzs is read with its CREATOR before ac_2.b is called on the parcel;
                // writeNoException comes after onPaidEvent, so a throwing handler leaves the reply
                // without it.
                val zzsVar = ac_2.a(data, zzs.CREATOR) as zzs
                ac_2.b(data)
                onPaidEvent(zzsVar)
                reply.writeNoException()
                return true
            }

            2 -> {
                val isListenerNull = isListenerNull()
                reply.writeNoException()
                val classLoader = ac_2.a
                // The reply carries the no-exception header first, then 1 for a null listener or 0
                // otherwise.
                reply.writeInt(if (isListenerNull) 1 else 0)
                return true
            }

            else -> return false
        }
    }

    companion object {
        @JvmStatic
        fun asInterface(iBinder: IBinder?): PaidEventListener? {
            if (iBinder == null) {
                return null
            }
            // A null binder gives null; queryLocalInterface returns the in-process object when the
            // binder is local, and any other binder is wrapped in PaidEventListenerProxy.
            val queryLocalInterface: IInterface? =
                iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener")
            return if (queryLocalInterface is PaidEventListener) {
                queryLocalInterface
            } else PaidEventListenerProxy(iBinder)
        }
    }
}
