// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads). The real SDK
// is an ad service that is not rebuilt here: this plain class only serves the app's own callers.

package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
