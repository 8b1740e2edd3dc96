/*
 * Ad unit ids for rewarded ads: the debug one for debug builds, the four numbered ones otherwise.
 */
@file:JvmName("RewardedShowManagerImplKt")

package com.garnolia.vpn.di.impl.ads

const val REWARDED_DEBUG = "ca-app-pub-3940256099942544/5224354917"

const val REWARD_1 = "YOUR_REWARD_1_AD_UNIT_ID"
const val REWARD_2 = "YOUR_REWARD_2_AD_UNIT_ID"
const val REWARD_3 = "YOUR_REWARD_3_AD_UNIT_ID"
const val REWARD_4 = "YOUR_REWARD_4_AD_UNIT_ID"
