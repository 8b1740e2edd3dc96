// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance
