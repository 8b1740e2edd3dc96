package com.garnolia.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Peak amounts of one shake; trigger takes the creation time, so each new config restarts the shake.
 */
data class ShakeConfig(
    val iterations: Int = 10,
    val intensity: Float = 1000f,
    val rotate: Float = 0f,
    val rotateX: Float = 0f,
    val rotateY: Float = 10f,
    val scaleX: Float = 0f,
    val scaleY: Float = 0f,
    val translateX: Float = 10f,
    val translateY: Float = 0f,
    val trigger: Long = System.currentTimeMillis(),
)

class ShakeController {
    /**
     * Starts as null, and composables reading it recompose whenever a new value is set.
     */
    var shakeConfig: ShakeConfig? by mutableStateOf(null)
        private set

    fun shake(shakeConfig: ShakeConfig) {
        this.shakeConfig = shakeConfig
    }
}
