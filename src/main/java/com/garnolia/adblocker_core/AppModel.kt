/*
 * Holds an app's display name, icon drawable and package name as one value.
 */
package com.garnolia.adblocker_core

import android.graphics.drawable.Drawable

data class AppModel(
    val name: String,
    val icon: Drawable,
    val packageName: String
)
