/*
 * Holds a countdown value split into whole minutes and seconds.
 */
package com.garnolia.vpn_core.model

data class CountdownTime(val minutes: Int, val seconds: Int)
