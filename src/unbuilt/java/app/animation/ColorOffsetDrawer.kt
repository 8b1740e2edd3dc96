/*
 * Draw callback that passes its color and both offsets, packed by DeviceInfo.packFloats, to
 * k1.h_2.t on the given scope.
 */
package app.animation

import payload.DeviceInfo

class ColorOffsetDrawer(
    private val offsetX: Float,
    private val offsetY: Float,
    private val color: Long,
) : (k1.h_2) -> Unit {
    override fun invoke(drawScope: k1.h_2) {
        k1.h_2.t(
            drawScope,
            color,
            DeviceInfo.packFloats(offsetX, offsetY),
            122
        )
    }
}
