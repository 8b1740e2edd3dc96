/*
 * A three-argument measure function that widens the incoming width and height by fixed offsets,
 * fits each through DeviceInfo with the seed, and measures through the owner's measurer with an
 * empty map. invoke unpacks the arguments and hands them to layout. Both kinds take identical
 * paths.
 */
package app.compose.lazy

import app.layout.MeasureOwner
import app.layout.MeasureProvider
import functions.Function3
import kotlin.jvm.internal.Lambda
import measure.MeasureResult
import payload.DeviceInfo

/**
 * Measures with the given size enlarged by [offsetX] and [offsetY], fitted to [seed].
 */
class OffsetMeasureLambda(
    @JvmField val owner: MeasureProvider,
    @JvmField val seed: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun layout(
        width: Int,
        height: Int,
        placementBlock: Function1<Any?, Unit>,
    ): MeasureResult = when (kind) {
        0 -> {
            // For example, width 100 with offsetX 16 gives 116, which xSize then fits against
            // seed.
            val fittedWidth = DeviceInfo.xSize(width + offsetX, seed)
            val fittedHeight = DeviceInfo.ySize(height + offsetY, seed)
            (owner as MeasureOwner).measurer.measure(fittedWidth, fittedHeight, emptyMap(), placementBlock)
        }
        else -> {
            val fittedWidth = DeviceInfo.xSize(width + offsetX, seed)
            val fittedHeight = DeviceInfo.ySize(height + offsetY, seed)
            (owner as MeasureOwner).measurer.measure(fittedWidth, fittedHeight, emptyMap(), placementBlock)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? = when (kind) {
        // p1 and p2 must be Numbers and are truncated to Int; p3 becomes the placement block.
        0 -> layout((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as Function1<Any?, Unit>)
        else -> layout((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as Function1<Any?, Unit>)
    }
}
