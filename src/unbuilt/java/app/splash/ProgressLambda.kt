/*
 * Reads a float progress source: kind 0 returns the value, and any other kind returns whether it
 * is exactly 1f, so 0.999 gives false.
 */
package app.splash

import app.animation.FloatSource

internal class ProgressLambda(
    private val progressSource: FloatSource,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (progressSource.value as Number).toFloat()
            else -> (progressSource.value as Number).toFloat() == 1f
        }
    }
}
