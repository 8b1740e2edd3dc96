package com.garnolia.speed_test_core

/**
 * One test sample: percent progress, or Float.MAX_VALUE when finished, plus the rate.
 */
data class NetworkTestInfoModel(
    val progress: Float,
    val speed: Float
)
