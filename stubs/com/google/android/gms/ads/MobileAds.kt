// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Posts the completion to [listener] on the main looper, as the SDK does once it is ready. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        postOnMain { listener.onInitializationComplete(InitializationStatus()) }
    }
}
