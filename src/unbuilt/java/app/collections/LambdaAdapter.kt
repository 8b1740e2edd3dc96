/*
 * Packs many unrelated one-argument callbacks into one Function1: `invoke` switches on `kind`,
 * casts `target` and the argument to the types that kind expects, and either computes a value or
 * performs a side effect. Kinds that share work hand off to `applyDelta` (scroll deltas),
 * `createEffect` (dispose actions), `emit` (state reads) and `dispatchNode` (position callbacks).
 * Each of these switches on `kind` again, so a helper takes the right branch only when it is
 * called from the matching `invoke` case. Pairing a kind with a target of another type fails at
 * the cast.
 */
package app.collections

import android.view.Choreographer
import animation.BrushDrawAction
import animation.ContentTransitionScope
import app.colorspace.ColorSpace
import app.colorspace.ColorSpaces
import app.drawcache.DrawCacheScope
import app.drawing.DrawResult
import app.drawstyle.DrawStyle
import app.drawstyle.DrawingScope
import app.drawstyle.FillStyle
import app.drawstyle.StrokeStyle
import app.effects.DisposeAction
import app.errors.NoBranchException
import app.events.EventNode
import app.events.EventTarget
import app.geometry.Position
import app.geometry.RoundedRect
import app.geometry.SizeMath
import app.graphics.ColorValue
import app.graphics.GenericOutline
import app.graphics.GraphicsScope
import app.graphics.LayerModifierNode
import app.graphics.LayerScope
import app.graphics.NativePath
import app.graphics.RoundedOutline
import app.graphics.ShapeOutline
import app.input.PointerChange
import app.input.PointerHandler
import app.layer.LayerDrawScope
import app.layer.LayerRecorder
import app.lazylayout.ItemContentCache
import app.lazylayout.PrefetchScheduler
import app.lazylist.LazyLayoutInfo
import app.lazylist.LazyMeasureResult
import app.lazylist.LazyScrollState
import app.material.MaterialDefaults
import app.math.MathUtils
import app.offsets.OffsetUtils
import app.pager.MeasuredPage
import app.pager.PagerMeasureResult
import app.pager.PagerScrollState
import app.pager.PagerSnapState
import app.runtime.ChoreographerClock
import app.runtime.CompositionState
import app.runtime.DisposableResult
import app.runtime.DisposableScope
import app.runtime.MutableIntValue
import app.runtime.ValueState
import app.shapes.RectChecks
import app.snapshot.StateObserver
import app.snapshot.TrackedStateObject
import app.text.TextController
import app.transition.TransitionState
import app.transition.Vector4
import app.ui.Coordinates
import app.ui.RemeasureHandle
import app.ui2.BorderCache
import app.ui2.BorderNode
import app.ui2.ClickableNode
import app.ui2.NoOpDrawAction
import app.ui2.PathBorderAction
import app.ui2.PositionLocals
import app.ui2.PositionObserverNode
import app.ui2.RoundRectBorderAction
import app.ui2.ScrollValue
import app.units.DpMath
import app.units.PackedSize
import app.util.GeometryUtils
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.play_billing.m0_2
import kotlin.jvm.internal.Lambda

/**
 * A single function object whose behaviour is selected by [kind]; [target] is the captured value.
 */
public class LambdaAdapter(
    @JvmField public val kind: Int,
    @JvmField public val target: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    public override fun invoke(p0: Any?): Any? {
        // The stroke width for kind 5 defaults to 1 pixel and keeps that value when the border
        // width is 0 dp; otherwise it becomes the width in pixels, rounded up.
        var strokeWidth = 1.0f
        return when (kind) {
            // Formats elements the same way as ObjectSet.toString, printing the owning set as
            // "(this)".
            0 -> if (p0 === (target as ObjectSet<*>)) "(this)" else p0.toString()
            // Predicate that is true when p0 equals target.
            1 -> p0 == target
            2 -> {
                // Looks up the size state for p0 in the scope's map; a missing entry yields
                // PackedSize(0L).
                val sizeState = (target as ContentTransitionScope).targetSizeMap.get(p0) as ValueState?
                val packed = if (sizeState != null) (sizeState.getValue() as PackedSize).packedValue else 0L
                PackedSize(packed)
            }
            3 -> {
                val vector = p0 as Vector4
                // Clamps v2 to 0..1, v3 and v4 to -0.5..0.5 and v1 to 0..1, builds a color in
                // OKLAB from them in that order and converts it to the target color space; for
                // example, a v3 of 0.8 is passed as 0.5.
                val converted = ColorValue.convert(
                    androidx.compose.ui.graphics.a_2.a(
                        vector.v2.coerceIn(0.0f, 1.0f),
                        vector.v3.coerceIn(-0.5f, 0.5f),
                        vector.v4.coerceIn(-0.5f, 0.5f),
                        vector.v1.coerceIn(0.0f, 1.0f),
                        ColorSpaces.OKLAB
                    ),
                    target as ColorSpace
                )
                ColorValue(converted)
            }
            // Kinds 4, 14 and 15 differ only in the DisposeAction tag and the target type that
            // createEffect chooses.
            4 -> createEffect(p0 as DisposableScope)
            5 -> {
                val scope = p0 as DrawCacheScope
                val border = target as BorderNode
                val width = border.width
                val result: DrawResult
                // Draws nothing (NoOpDrawAction) when the scaled width is negative or the smaller
                // side of the area is not positive.
                if (scope.density() * width >= 0.0f && SizeMath.minDimension(scope.params.getSize()) > 0.0f) {
                    if (!DpMath.dpEquals(border.width, 0.0f)) {
                        val borderWidth = border.width
                        // Converts the width to pixels and rounds up: 1.5 dp at density 2.5 is
                        // 3.75, which becomes 4.
                        strokeWidth = Math.ceil((scope.density() * borderWidth).toDouble()).toFloat()
                    }
                    val minDimension = SizeMath.minDimension(scope.params.getSize())
                    val two = 2.0f
                    // Caps the stroke at half the smaller side, rounded up. On a 10 by 6 area, a 4
                    // px stroke becomes 3. On a 10 by 5 area the cap is also 3, and the fill check
                    // below becomes true because 6 > 5.
                    val strokeWidthPx = Math.min(strokeWidth, Math.ceil((minDimension / two).toDouble()).toFloat())
                    val halfStroke = strokeWidthPx / two
                    // The stroke is centred on a rectangle inset by half its width, so its outer
                    // edge meets the bounds: with a stroke of 3, the rectangle starts at 1.5 and
                    // is 3 smaller in each direction.
                    val topLeft = OffsetUtils.packOffset(halfStroke, halfStroke)
                    val borderSize = GeometryUtils.packSize(
                        SizeMath.width(scope.params.getSize()) - strokeWidthPx,
                        SizeMath.height(scope.params.getSize()) - strokeWidthPx
                    )
                    // The stroke covers the whole area when it is wider than half the smaller side.
                    val fillArea = two * strokeWidthPx > SizeMath.minDimension(scope.params.getSize())
                    // The outline type decides how the border is drawn: a rounded outline gets a
                    // round-rect stroke or a path, a generic outline gets a brush draw, and any
                    // other outline throws NoBranchException.
                    val outline = border.shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope)
                    if (outline is RoundedOutline) {
                        val brush = border.brush
                        val simple = RectChecks.isSimple(outline.roundRect)
                        val rect = outline.roundRect
                        // A simple round rect is drawn using only its top-left corner radius; any
                        // other round rect is built as a path.
                        val block = if (simple) {
                            val cornerRadius = rect.topLeftRadius
                            val stroke = StrokeStyle(strokeWidthPx, 0.0f, 0, 0, 30)
                            RoundRectBorderAction(fillArea, brush, cornerRadius, halfStroke, strokeWidthPx, topLeft, borderSize, stroke)
                        } else {
                            // The path is created once for each border node and reset on every
                            // call, so redraws reuse the same path object.
                            if (border.borderCache == null) {
                                border.borderCache = BorderCache()
                            }
                            val cache = border.borderCache!!
                            var path = cache.borderPath
                            if (path == null) {
                                path = androidx.compose.ui.graphics.a_2.f()
                                cache.borderPath = path
                            }
                            val nativePath = path as NativePath
                            nativePath.internalPath.reset()
                            nativePath.addRoundRect(rect)
                            // Unless the stroke fills the area, an inner round rect, inset by the
                            // stroke on every side and given radii from a_2.i, is combined with
                            // the outer path through op.
                            if (!fillArea) {
                                val inner = androidx.compose.ui.graphics.a_2.f()
                                val innerRight = rect.width() - strokeWidthPx
                                val innerBottom = rect.height() - strokeWidthPx
                                val topLeftRadius = androidx.compose.foundation.a_2.i(strokeWidthPx, rect.topLeftRadius)
                                val topRightRadius = androidx.compose.foundation.a_2.i(strokeWidthPx, rect.topRightRadius)
                                val bottomLeftRadius = androidx.compose.foundation.a_2.i(strokeWidthPx, rect.bottomLeftRadius)
                                val bottomRightRadius = androidx.compose.foundation.a_2.i(strokeWidthPx, rect.bottomRightRadius)
                                inner.addRoundRect(
                                    RoundedRect(
                                        strokeWidthPx, strokeWidthPx, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                nativePath.op(nativePath, inner, 0)
                            }
                            PathBorderAction(1, nativePath, brush)
                        }
                        result = DrawResult()
                        result.block = block
                        // Each branch stores its result on scope.drawResult as well as returning
                        // it.
                        scope.drawResult = result
                    } else {
                        if (outline !is GenericOutline) {
                            throw NoBranchException()
                        }
                        val brush = border.brush
                        // When the stroke fills the area, the whole bounds are filled; otherwise
                        // the inset rectangle is stroked.
                        val drawTopLeft = if (fillArea) Position.ZERO else topLeft
                        val drawSize = if (fillArea) scope.params.getSize() else borderSize
                        val style: DrawStyle = if (fillArea) FillStyle.DEFAULT else StrokeStyle(strokeWidthPx, 0.0f, 0, 0, 30)
                        val action = BrushDrawAction(brush, drawTopLeft, drawSize, style, 1)
                        result = DrawResult()
                        result.block = action
                        scope.drawResult = result
                    }
                } else {
                    val noOp = NoOpDrawAction.INSTANCE
                    result = DrawResult()
                    result.block = noOp
                    scope.drawResult = result
                }
                result
            }
            6 -> {
                (p0 as Position).packedValue
                // Runs onClick only while the node is enabled; the Position argument is not
                // otherwise used.
                val clickable = target as ClickableNode
                if (clickable.enabled) {
                    clickable.onClick.invoke()
                }
                Unit
            }
            7 -> {
                // Kinds 7 and 9 both go through dispatchNode, which switches on kind again.
                dispatchNode(p0 as Coordinates)
                Unit
            }
            // Kinds 8, 13 and 16 return the scroll amount that applyDelta computes.
            8 -> applyDelta((p0 as Number).toFloat())
            9 -> {
                dispatchNode(p0 as Coordinates)
                Unit
            }
            11 -> {
                c4_2.x(p0)
                when (kind) {
                    11 -> throw NullPointerException()
                    else -> throw NullPointerException()
                }
            }
            13 -> applyDelta((p0 as Number).toFloat())
            14 -> createEffect(p0 as DisposableScope)
            15 -> createEffect(p0 as DisposableScope)
            16 -> applyDelta((p0 as Number).toFloat())
            17 -> {
                val value = (p0 as Number).toFloat()
                (target as PagerSnapState).animationState.offsetState.setFloatValue(value)
                Unit
            }
            19 -> {
                handleFailure(p0 as PointerChange)
                throw NullPointerException()
            }
            20 -> {
                val packed = (p0 as PackedSize).packedValue
                val intState = target as MutableIntValue
                MaterialDefaults.defaultSize
                // Stores the upper 32 bits of the packed size in the int state.
                intState.setIntValue((packed shr 32).toInt())
                Unit
            }
            21 -> {
                val cause = p0 as Throwable
                when (kind) {
                    // Removes the target frame callback from the choreographer; the Throwable is
                    // not used here.
                    21 -> ChoreographerClock.choreographer.removeFrameCallback(target as Choreographer.FrameCallback)
                    else -> {
                        val handler = target as PointerHandler
                        val continuation = handler.continuation
                        if (continuation != null) {
                            continuation.cancel(cause)
                        }
                        handler.continuation = null
                    }
                }
                Unit
            }
            22 -> {
                emit(p0)
                Unit
            }
            23 -> {
                emit(p0)
                Unit
            }
            24 -> {
                emit(p0)
                Unit
            }
            25 -> {
                (p0 as EventNode).dispatch(target as EventTarget)
                true
            }
            26 -> {
                val scope = p0 as GraphicsScope
                val node = target as LayerModifierNode
                // Copies the node's transform, shadow, shape, clip and compositing values onto the
                // layer. Each value written directly to a field sets its mutatedFields bit only
                // when the value changes; for example, a new translationX ORs in 8. Unchanged
                // values leave the flags alone, and the other values go through setters.
                val scaleX = node.scaleX
                val layer = scope as LayerScope
                layer.setScaleX(scaleX)
                layer.setScaleY(node.scaleY)
                layer.setAlpha(node.alpha)
                val translationX = node.translationX
                if (layer.translationX != translationX) {
                    layer.mutatedFields = layer.mutatedFields or 8
                    layer.translationX = translationX
                }
                val translationY = node.translationY
                if (layer.translationY != translationY) {
                    layer.mutatedFields = layer.mutatedFields or 0x10
                    layer.translationY = translationY
                }
                layer.setShadowElevation(node.shadowElevation)
                layer.setRotationX(node.rotationX)
                layer.setRotationY(node.rotationY)
                val rotationZ = node.rotationZ
                if (layer.rotationZ != rotationZ) {
                    layer.mutatedFields = layer.mutatedFields or 0x400
                    layer.rotationZ = rotationZ
                }
                val cameraDistance = node.cameraDistance
                if (layer.cameraDistance != cameraDistance) {
                    layer.mutatedFields = layer.mutatedFields or 0x800
                    layer.cameraDistance = cameraDistance
                }
                layer.setTransformOrigin(node.transformOrigin)
                layer.setShape(node.shape)
                val clip = node.clip
                if (layer.clip != clip) {
                    layer.mutatedFields = layer.mutatedFields or 0x4000
                    layer.clip = clip
                }
                // The render effect is always null on both sides.
                if ((null as Any?) != null) {
                    layer.mutatedFields = layer.mutatedFields or 0x20000
                }
                layer.setAmbientShadowColor(node.ambientShadowColor)
                layer.setSpotShadowColor(node.spotShadowColor)
                val strategy = node.compositingStrategy
                if (!ShapeOutline.strategiesEqual(layer.compositingStrategy, strategy)) {
                    layer.mutatedFields = layer.mutatedFields or 0x8000
                    layer.compositingStrategy = strategy
                }
                Unit
            }
            27 -> {
                val drawScope = p0 as DrawingScope
                (target as app.vector.VectorGroupNode).draw(drawScope)
                Unit
            }
            28 -> {
                val content = p0 as LayerDrawScope
                val recorder = target as LayerRecorder
                // Records the content first, then passes the same scope to onRecorded if one is
                // set.
                recorder.record(content)
                val callback = recorder.onRecorded
                if (callback != null) {
                    callback.invoke(content)
                }
                Unit
            }
            else -> {
                // Every kind not listed above treats p0 as the cause: it cancels the handler's
                // pending continuation with that cause, if there is one, and then clears it.
                val cause = p0 as Throwable
                when (kind) {
                    21 -> ChoreographerClock.choreographer.removeFrameCallback(target as Choreographer.FrameCallback)
                    else -> {
                        val handler = target as PointerHandler
                        val continuation = handler.continuation
                        if (continuation != null) {
                            continuation.cancel(cause)
                        }
                        handler.continuation = null
                    }
                }
                Unit
            }
        }
    }

    /**
     * Kinds 8 and 16 clamp the new position and return the consumed amount when clamping changed
     * it, or the whole delta otherwise. Kind 13 returns the negated distance it actually took.
     */
    public fun applyDelta(delta: Float): Float {
        return when (kind) {
            8 -> {
                val scroll = target as ScrollValue
                // Adds the remainder left over from earlier calls so sub-pixel deltas are not
                // lost. For example, value 10, delta 2.6 and accumulator 0.3 give 12.9; the int
                // state moves by 3 to 13, and -0.1 is kept. The call returns 2.6 because no
                // clamping occurred.
                val absolute = scroll.valueState.getIntValue() + delta + scroll.accumulator
                val clamped = absolute.coerceIn(0.0f, scroll.maxValueState.getIntValue().toFloat())
                val changed = absolute != clamped
                val valueState = scroll.valueState
                val consumed = clamped - valueState.getIntValue()
                val rounded = MathUtils.roundToInt(consumed)
                valueState.setIntValue(valueState.getIntValue() + rounded)
                scroll.accumulator = consumed - rounded
                // Clamped example: value 98, delta 5 and max 100 give 103, which is clamped to
                // 100, so 2 is returned.
                if (changed) consumed else delta
            }
            13 -> {
                val state = target as LazyScrollState
                // The distance has the opposite sign to delta; a direction the state cannot scroll
                // toward consumes nothing.
                var distance = -delta
                if (distance < 0.0f && !state.canScrollForward() || distance > 0.0f && !state.canScrollBackward()) {
                    distance = 0.0f
                } else {
                    // Precondition: at most half a pixel may be pending from before; otherwise
                    // check throws IllegalStateException with this message.
                    check(Math.abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += distance
                    // Amounts of half a pixel or less stay pending in scrollToBeConsumed.
                    if (Math.abs(state.scrollToBeConsumed) > 0.5f) {
                        val layoutInfoState = state.layoutInfoState
                        val measureResult = layoutInfoState.getValue() as LazyMeasureResult
                        val pending = state.scrollToBeConsumed
                        val rounded = MathUtils.roundToInt(pending)
                        val approach = state.approachLayoutInfo
                        // First tries to shift the existing measure result by the rounded pixels,
                        // and the approach layout too when it exists. Only if both accept is the
                        // shifted result applied; otherwise a remeasure is requested. Either way,
                        // prefetch is told how much of the pending amount was consumed.
                        val applied = measureResult.tryApplyScroll(rounded, !state.hasLookaheadPassOccurred)
                        if (if (applied && approach != null) approach.tryApplyScroll(rounded, true) else applied) {
                            state.applyMeasureResult(measureResult, state.hasLookaheadPassOccurred, true)
                            state.measurementScopeInvalidator.setValue(Unit)
                            state.notifyPrefetchOnScroll(pending - state.scrollToBeConsumed, measureResult)
                        } else {
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as androidx.compose.ui.node.a_2).j()
                            }
                            state.notifyPrefetchOnScroll(pending - state.scrollToBeConsumed, layoutInfoState.getValue() as LazyLayoutInfo)
                        }
                    }
                    // Anything still above half a pixel counts as not consumed: it is subtracted
                    // from distance and then dropped.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                        distance -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                }
                -distance
            }
            else -> {
                val pager = target as PagerScrollState
                val position = pager.scrollPosition
                val page = position.currentPageState.getIntValue().toFloat()
                val offsetState = position.pageOffsetState
                val pagePosition = offsetState.getFloatValue() + page
                val state = position.state
                // The current position in pixels is (page + offset fraction) times the page size
                // with spacing, rounded: page 2, fraction 0.25 and size 400 give 900.
                val currentOffset = MathUtils.roundToInt(pagePosition * state.pageSizeWithSpacing()).toFloat()
                // Clamped to 0..maxScrollOffset as in kind 8, with scrollToBeConsumed carrying the
                // sub-pixel remainder between calls.
                val absolute = currentOffset + delta + pager.scrollToBeConsumed
                val clamped = absolute.coerceIn(0.0f, pager.maxScrollOffset.toFloat())
                val changed = absolute != clamped
                val consumed = clamped - currentOffset
                // The direction updates only on nonzero movement, so a fully clamped pass keeps
                // the previous direction.
                pager.previousPassDelta = consumed
                if (Math.abs(consumed) != 0.0f) {
                    val forward = consumed > 0.0f
                    pager.scrollingForwardState.setValue(forward)
                }
                val rounded = MathUtils.roundToInt(consumed)
                val measureResult = pager.layoutInfoState.getValue() as PagerMeasureResult
                val scrollDelta = -rounded
                val pageSizeWithSpacing = measureResult.pageSize + measureResult.pageSpacing
                // Try to shift the current layout in place before asking for a remeasure.
                if (!measureResult.remeasureNeeded) {
                    val pages = measureResult.visiblePages
                    if (!pages.isEmpty() && measureResult.firstVisiblePage != null) {
                        // The in-place shift needs three things: the new first-page offset must
                        // stay within 0 until pageSizeWithSpacing, the page fraction must stay
                        // strictly inside -0.5..0.5, and enough content must lie past the viewport
                        // edge in the scroll direction. Otherwise the code falls through to the
                        // remeasure path below.
                        val newOffset = measureResult.firstVisiblePageScrollOffset - scrollDelta
                        if (newOffset >= 0 && newOffset < pageSizeWithSpacing) {
                            val fractionDelta: Float
                            if (pageSizeWithSpacing != 0) {
                                // Expresses the pixel shift as a page fraction: a scrollDelta of
                                // -30 with 400 gives -0.075, which raises the fraction by 0.075.
                                fractionDelta = scrollDelta.toFloat() / pageSizeWithSpacing
                            } else {
                                fractionDelta = 0.0f
                            }
                            val newFraction = measureResult.currentPageOffsetFraction - fractionDelta
                            if (measureResult.currentPage != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                val first = pages.first() as MeasuredPage
                                val last = pages.last() as MeasuredPage
                                val endOffset = measureResult.viewportEndOffset
                                val startOffset = measureResult.viewportStartOffset
                                if (if (scrollDelta < 0) Math.min(first.offset + pageSizeWithSpacing - startOffset, last.offset + pageSizeWithSpacing - endOffset) > -scrollDelta
                                    else Math.min(startOffset - first.offset, endOffset - last.offset) > scrollDelta
                                ) {
                                    measureResult.currentPageOffsetFraction -= fractionDelta
                                    measureResult.firstVisiblePageScrollOffset -= scrollDelta
                                    val size = pages.size
                                    for (index in 0 until size) {
                                        val measuredPage = pages.get(index) as MeasuredPage
                                        measuredPage.offset += scrollDelta
                                        val offsets = measuredPage.placeableOffsets
                                        val length = offsets.size
                                        for (slot in 0 until length) {
                                            val vertical = measuredPage.isVertical
                                            // placeableOffsets alternates two coordinates; only
                                            // the odd entries move when vertical, and only the
                                            // even entries otherwise.
                                            if (vertical && slot % 2 == 1 || !vertical && slot % 2 == 0) {
                                                offsets[slot] += scrollDelta
                                            }
                                        }
                                    }
                                    // A positive scrollDelta sets canScrollForward back to true.
                                    if (!measureResult.canScrollForward && scrollDelta > 0) {
                                        measureResult.canScrollForward = true
                                    }
                                    pager.applyMeasureResult(measureResult, true)
                                    pager.measurementInvalidator.setValue(Unit)
                                    pager.scrollToBeConsumed = consumed - rounded
                                    return if (changed) consumed else delta
                                }
                            }
                        }
                    }
                }
                // Remeasure path: the rounded pixels become a change in page offset (30 over 400
                // adds 0.075, and a zero page size adds nothing), and a remeasure is requested
                // through the handle.
                val pageDelta = if (state.pageSizeWithSpacing() == 0) 0.0f else rounded.toFloat() / state.pageSizeWithSpacing()
                offsetState.setFloatValue(offsetState.getFloatValue() + pageDelta)
                val remeasurement = pager.remeasurementState.getValue() as RemeasureHandle?
                if (remeasurement != null) {
                    (remeasurement as androidx.compose.ui.node.a_2).j()
                }
                pager.scrollToBeConsumed = consumed - rounded
                if (changed) consumed else delta
            }
        }
    }

    /**
     * Returns a DisposeAction tagged 1 for a transition, 2 for an item content cache and 3 for a
     * prefetch scheduler; every kind other than 4 and 14 takes the scheduler branch.
     */
    public fun createEffect(scope: DisposableScope): DisposableResult {
        return when (kind) {
            4 -> {
                val transition = target as TransitionState
                DisposeAction(1, transition)
            }
            14 -> {
                val cache = target as ItemContentCache
                DisposeAction(2, cache)
            }
            else -> {
                val scheduler = target as PrefetchScheduler
                DisposeAction(3, scheduler)
            }
        }
    }

    /**
     * Records a state read in the way kind selects: kind 22 records into a composition state, kind
     * 23 marks tracked state objects with recordReadIn(4) before recording, and every other kind
     * records into the current scope of a StateObserver.
     */
    public fun emit(value: Any?) {
        when (kind) {
            22 -> (target as CompositionState).recordRead(value)
            23 -> {
                if (value is TrackedStateObject) {
                    value.recordReadIn(4)
                }
                (target as StateReadRecorder).record(value)
            }
            else -> {
                val observer = target as StateObserver
                // A paused observer records nothing. Otherwise the read is recorded while holding
                // the observedScopeMaps lock; currentMap and currentScope must be set, or !!
                // throws NullPointerException.
                if (!observer.isPaused) {
                    synchronized(observer.observedScopeMaps) {
                        val map = observer.currentMap!!
                        val scope = map.currentScope!!
                        val token = map.currentToken
                        var reads = map.currentScopeReads
                        // The reads map for a scope is created on the first read in that scope and
                        // registered under it.
                        if (reads == null) {
                            reads = ObjectIntMap()
                            map.currentScopeReads = reads
                            map.scopeToValues.set(scope, reads)
                        }
                        map.recordRead(value, token, scope, reads)
                    }
                }
            }
        }
    }

    public fun handleFailure(change: PointerChange) {
        target as m0_2
        GeometryUtils.positionChange(change, false)
        throw NullPointerException()
    }

    /**
     * Kind 7 notifies a PositionObserverNode; any other kind stores the coordinates on the text
     * controller's layout state.
     */
    public fun dispatchNode(coordinates: Coordinates) {
        when (kind) {
            7 -> {
                val node = target as PositionObserverNode
                if (node.isAttached) {
                    node.onPositioned.invoke(coordinates)
                    val callback: ((Any?) -> Any?)?
                    if (node.isAttached) {
                        callback = node.readLocal(PositionLocals.observerKey) as ((Any?) -> Any?)?
                    } else {
                        callback = null
                    }
                    if (callback != null) {
                        callback.invoke(coordinates)
                    }
                }
            }
            else -> {
                (target as TextController).layoutState.coordinates = coordinates
            }
        }
    }
}
