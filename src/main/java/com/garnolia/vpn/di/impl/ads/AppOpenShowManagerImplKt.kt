/*
 * App-open ad unit IDs for release mode and debug mode.
 */
package com.garnolia.vpn.di.impl.ads

const val APP_OPEN_ALL_PRICE = "YOUR_APP_OPEN_AD_UNIT_ID"
const val APP_OPEN_DEBUG = "ca-app-pub-3940256099942544/9257395921"
