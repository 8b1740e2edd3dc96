// Stand-in for Firebase (com.google.firebase:firebase-*-ktx). The real SDK is an analytics
// service that is not rebuilt here and cannot start without Google's service: this plain class
// only records what the app's callers give it, in public lists that tests can read.

package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

private val crashlyticsInstance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics
    get() = crashlyticsInstance
