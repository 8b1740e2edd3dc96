/*
 * Holds the ad unit ids used by the ad managers and a helper that finds the ComponentActivity
 * behind a Context.
 */
@file:JvmName("InterstitialShowManagerImplKt")

package com.garnolia.vpn.di.impl.ads

import android.content.Context
import android.content.ContextWrapper

import androidx.activity.ComponentActivity

const val INTERSTITIAL_DEBUG = "ca-app-pub-3940256099942544/1033173712"
const val INTERSTITIAL_ALL_STANDART = "YOUR_INTERSTITIAL_ALL_STANDART_AD_UNIT_ID"
const val INTERSTITIAL_ALL_PRICE = "YOUR_INTERSTITIAL_ALL_PRICE_AD_UNIT_ID"
const val INTERSTITIAL_MEDIUM_CPM = "YOUR_INTERSTITIAL_MEDIUM_CPM_AD_UNIT_ID"
const val INTERSTITIAL_HIGH_CPM = "YOUR_INTERSTITIAL_HIGH_CPM_AD_UNIT_ID"

const val INTERSTITIAL_NEW_INTER = "YOUR_INTERSTITIAL_NEW_INTER_AD_UNIT_ID"
const val INTERSTITIAL_FOUR_PLUS = "YOUR_INTERSTITIAL_FOUR_PLUS_AD_UNIT_ID"

/**
 * Unwraps ContextWrapper layers through baseContext recursively and returns null when the chain
 * ends at a context that is neither.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
