// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
