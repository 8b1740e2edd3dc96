// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** The 320x50 dp banner. */
        @JvmField
        val BANNER: AdSize = AdSize(320, 50)
    }
}
