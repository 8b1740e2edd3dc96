/*
 * Interstitial ad unit ID that loadInterstitial requests.
 */
package com.garnolia.vpn.di.impl.ads

const val INTERSTITIAL_EARN_TIME = "YOUR_INTERSTITIAL_AD_UNIT_ID"
