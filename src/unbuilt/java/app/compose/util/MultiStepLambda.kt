/*
 * Packs many small callbacks into one function object: the constructor stores three untyped
 * arguments and a kind, and every method casts those arguments to the types that kind implies.
 * invoke dispatches on kind, sending disposable-effect kinds to createEffect, placement kinds to
 * drawLayout and error kinds to invoke(cause), and running the rest in private helpers or inline
 * code. Callers must put arguments of the matching types in the matching slots, because a mismatch
 * only shows up as a ClassCastException when the lambda runs. The instance holds no mutable state
 * of its own, and every effect lands on the objects passed in.
 */
package app.compose.util

import activity.BackDispatcher
import android.app.Activity
import android.provider.Settings
import android.view.View
import channels.BufferedChannel
import channels.ChannelBuffer
import channels.ChannelSymbols
import channels.ClosedMarker
import com.google.android.gms.internal.measurement.c4_2
import com.google.firebase.messaging.r_2
import delivery.UndeliveredElements
import drawing.DrawScope
import effects.ObserverCleanup
import errors.UnmatchedBranchException
import exceptions.ExceptionHandling
import graphics.CanvasConversions
import graphics.LayerOrigin
import graphics.LayerScope
import graphics.MutableLayerScope
import java.util.concurrent.CancellationException
import jobs.LaunchScope
import jobs.ScrollJob
import kotlin.coroutines.CoroutineContext
import launching.Launcher
import layout.OffsetNode
import layout.OffsetPxNode
import layout.PaddingNode
import layout.PositionNode
import layout.RowColumnHelper
import layout.RowColumnParentData
import layout.RowColumnResult
import lazy.ItemProvider
import lazy.LazyScrollState
import lazy.ScrollToIndexBlock
import lifecycle.BackStackEntryFactory
import lifecycle.LifecycleCallbackObserver
import lifecycle.LifecycleHolder
import measure.MeasureScope
import measure.Measurable
import measure.Placeable
import measure.PlacementScope
import navgraph.BackStackEntry
import navgraph.Destination
import navgraph.Navigator
import navhost.EntryNavigator
import platform.ComposeHostView
import runtime.DisposableEffectResult
import runtime.DisposableEffectScope
import runtime.MutableValueState
import runtime.ValueState
import saveable.SaveableEntry
import saveable.SaveableRegistry
import scrolling.ScrollHandler
import scrolling.ScrollNode
import settings.WriteSettingsHandler
import snapshots.StateList
import text.TextLayoutInfo
import text.TextStyling
import textunit.TextUnitMath
import transition.CleanupEffect
import transition.EnterExitState
import transition.EnterSpec
import transition.ExitSpec
import transition.TransitionEntry
import unit.IntOffset
import unit.LayoutDirection
import unit.TextUnits
import viewinterop.ViewHost

// kind selects which of the merged lambda bodies runs
class MultiStepLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the disposable effect for kinds 0, 1, 11 and 15. Any other kind, which invoke only
     * sends here as 16, takes the else branch built around the write-settings observer.
     */
    fun createEffect(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            // Registers the back callback against the lifecycle owner when the effect starts, and
            // returns a cleanup object holding the same callback.
            0 -> {
                val dispatcher = arg1 as BackDispatcher
                val owner = arg2 as LifecycleHolder
                val callback = arg3 as BackCallback
                dispatcher.addCallback(owner, callback)
                CallbackCleanup(0, callback)
            }

            // Kind 1 does no work on start; it only wraps the list, arg2 unchanged and the
            // transition entry in a cleanup effect.
            1 -> {
                val list = arg1 as StateList
                val entry = arg3 as TransitionEntry
                CleanupEffect(list, arg2, entry)
            }

            11 -> {
                val registry = arg1 as SaveableRegistry
                // A key may be registered only once, so a second entry under an equal key throws
                // before the registry changes.
                if (registry.entries.containsKey(arg2)) {
                    throw IllegalArgumentException("Key " + arg2 + " was used multiple times ")
                }
                // Drops any restored value kept under the key, then registers the entry under it.
                registry.restoredValues.remove(arg2)
                val entry = arg3 as SaveableEntry
                registry.entries.put(arg2, entry)
                CleanupEffect(entry, registry, arg2)
            }

            // Adds the back-stack entry to the list as soon as the effect starts; the cleanup
            // effect receives the navigator, the entry and the list.
            15 -> {
                val list = arg1 as StateList
                val entry = arg2 as BackStackEntry
                list.add(entry)
                val navigator = arg3 as EntryNavigator
                CleanupEffect(navigator, entry, list)
            }

            else -> {
                val activity = arg1 as Activity
                val observer = LifecycleCallbackObserver(4, activity, arg3 as WriteSettingsHandler)
                // The observer is attached only while writing system settings is not yet allowed,
                // but the returned cleanup references the owner and the observer in both cases.
                if (!Settings.System.canWrite(activity)) {
                    (arg2 as LifecycleHolder).lifecycle.addObserver(observer)
                }
                val owner = arg2 as LifecycleHolder
                ObserverCleanup(8, owner, observer)
            }
        }
    }

    /**
     * Places the measured child for layout kinds 5 to 8. Kind 9, like any kind not listed, lays
     * out a slice of a row or column.
     */
    fun drawLayout(scope: PlacementScope) {
        when (kind) {
            5 -> {
                val node = arg1 as OffsetNode
                val rtlAware = node.rtlAware
                val placeable = arg2 as Placeable
                val density = arg3 as MeasureScope
                // Offsets in density units are rounded to whole pixels. With rtlAware set,
                // placeRelative mirrors x in right-to-left layouts; otherwise x is used as given.
                if (rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    val x = density.roundToPx(node.x)
                    val y = density.roundToPx(node.y)
                    PlacementScope.place(placeable, x, y, 0f)
                }
            }

            6 -> {
                val node = arg1 as OffsetPxNode
                // The offset lambda runs with the measure scope on each placement and yields an
                // IntOffset packed into one Long, with x in the high 32 bits and y in the low 32
                // bits. For example, (3 shl 32) or 5 places the child at x 3, y 5, and converting
                // the low half to Int keeps a negative y's sign.
                val offset = (node.offset.invoke(arg2 as MeasureScope) as IntOffset).packedValue
                val rtlAware = node.rtlAware
                val placeable = arg3 as Placeable
                if (rtlAware) {
                    PlacementScope.placeRelativeWithLayer(
                        scope,
                        placeable,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt()
                    )
                } else {
                    PlacementScope.placeWithLayer(
                        scope,
                        placeable,
                        (offset shr 32).toInt(),
                        (offset and 0xffffffffL).toInt(),
                        null,
                        12
                    )
                }
            }

            // Same placement as kind 5, but the offset is read from a PositionNode.
            7 -> {
                val node = arg1 as PositionNode
                val rtlAware = node.rtlAware
                val placeable = arg2 as Placeable
                val density = arg3 as MeasureScope
                if (rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    val x = density.roundToPx(node.x)
                    val y = density.roundToPx(node.y)
                    PlacementScope.place(placeable, x, y, 0f)
                }
            }

            8 -> {
                val placeable = arg1 as Placeable
                val measureScope = arg2 as MeasureScope
                val node = arg3 as PaddingNode
                // Shifts the child by the start padding for the current layout direction and by
                // the top padding, both rounded to pixels.
                val x = measureScope.roundToPx(node.paddingValues.startPadding(measureScope.layoutDirection))
                val y = measureScope.roundToPx(node.paddingValues.topPadding())
                PlacementScope.place(placeable, x, y, 0f)
            }

            else -> {
                val helper = arg1 as RowColumnHelper
                val result = arg2 as RowColumnResult
                val layoutDirection = (arg3 as MeasureScope).layoutDirection
                // Places children from startIndex up to but not including endIndex.
                // mainAxisPositions is indexed from startIndex, so child 7 in a slice starting at
                // 5 reads position 2.
                for (index in result.startIndex until result.endIndex) {
                    val placeable = helper.placeables[index]!!
                    val parentData = (helper.measurables[index] as Measurable).parentData()
                    val data = parentData as? RowColumnParentData
                    // A child's own cross-axis alignment in its parent data overrides the helper's
                    // default.
                    val alignment = data?.crossAxisAlignment ?: helper.crossAxisAlignment
                    val orientation = helper.orientation
                    // Orientation 1 uses main positions as x, so the cross size is the height; any
                    // other orientation uses the width.
                    val size = if (orientation == 1) placeable.height else placeable.width
                    // Alignment receives the spare cross space; for example, crossAxisSize 100
                    // minus height 40 gives 60. Orientation 1 always passes Ltr because its cross
                    // axis is vertical.
                    val crossPosition = alignment.align(
                        result.crossAxisSize - size,
                        if (orientation == 1) LayoutDirection.Ltr else layoutDirection
                    )
                    val startIndex = result.startIndex
                    val mainPositions = result.mainAxisPositions
                    if (orientation == 1) {
                        PlacementScope.place(placeable, mainPositions[index - startIndex], crossPosition, 0f)
                    } else {
                        PlacementScope.place(placeable, crossPosition, mainPositions[index - startIndex], 0f)
                    }
                }
            }
        }
    }

    /**
     * The kind picks the branch, and p1 is cast to the type that branch expects. Branches with no
     * natural result return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { createEffect(p1 as DisposableEffectScope) }
            1 -> { createEffect(p1 as DisposableEffectScope) }
            // Applies alpha, scale and transform origin from the stored states to the graphics
            // layer.
            2 -> {
                applyLayer(p1 as LayerScope)
                Unit
            }

            3 -> {
                resolveTransformOrigin(
                    state = p1 as EnterExitState,
                )
            }

            // Scroll step, which can cancel the running animation job when the scroll falls short.
            4 -> {
                requestScroll(
                    scrolled = p1,
                )
                Unit
            }

            5 -> { drawLayout(p1 as PlacementScope); Unit }
            6 -> { drawLayout(p1 as PlacementScope); Unit }
            7 -> { drawLayout(p1 as PlacementScope); Unit }
            8 -> { drawLayout(p1 as PlacementScope); Unit }
            9 -> { drawLayout(p1 as PlacementScope); Unit }
            // p1 may be any Number and is truncated to Int. The result is true once the scroll has
            // been launched.
            10 -> {
                scrollToIndex(
                    index = (p1 as Number).toInt(),
                )
            }

            11 -> { createEffect(p1 as DisposableEffectScope) }
            12 -> {
                val drawScope = p1 as DrawScope
                val host = arg1 as ViewHost
                val layoutNode = arg2 as androidx.compose.ui.node.a_2
                val view = arg3 as ViewHost
                val canvas = drawScope.drawContext().canvas()
                // A GONE view is skipped. Otherwise isDrawing is true only around the draw step,
                // and the draw runs only when the value read from the layout node is a
                // ComposeHostView.
                if (host.view.visibility != View.GONE) {
                    host.isDrawing = true
                    val owner = layoutNode.i
                    if (owner is ComposeHostView) {
                        val nativeCanvas = CanvasConversions.nativeCanvas(canvas)
                        view.draw(nativeCanvas)
                    }
                    host.isDrawing = false
                }
                Unit
            }

            // Kinds 13 and 18, and any kind not listed, treat p1 as a Throwable and route it to
            // invoke(cause).
            13 -> { invoke(cause = p1 as Throwable); Unit }
            14 -> {
                val backStackEntry = p1 as BackStackEntry
                // The result is null when the destination has another type or the navigator
                // returns null. It is the same entry when the navigator returns the same
                // destination, and a fresh entry for the new target otherwise.
                val destination = backStackEntry.destination as? Destination
                var result: Any? = null
                if (destination != null) {
                    val navigator = arg1 as Navigator
                    backStackEntry.arguments()
                    c4_2.x(arg3)
                    val target = navigator.navigate(destination)
                    if (target != null) {
                        result = if (target == destination) {
                            backStackEntry
                        } else {
                            val state = navigator.state()
                            // The fresh entry takes arguments that the target derives from the old
                            // entry's arguments, along with the controller's context, host
                            // lifecycle state and view model.
                            val arguments = target.withDefaultArguments(backStackEntry.arguments())
                            val controller = state.controller
                            BackStackEntryFactory.create(
                                controller.context,
                                target,
                                arguments,
                                controller.hostLifecycleState(),
                                controller.viewModel
                            )
                        }
                    }
                }
                result
            }

            15 -> { createEffect(p1 as DisposableEffectScope) }
            // Kind 16 falls through to the else branch of createEffect.
            16 -> { createEffect(p1 as DisposableEffectScope) }
            // Kind 17 resizes the text style after each layout result.
            17 -> {
                shrinkTextToFit(
                    result = p1 as TextLayoutInfo,
                )
                Unit
            }

            18 -> { invoke(cause = p1 as Throwable); Unit }
            else -> { invoke(cause = p1 as Throwable); Unit }
        }
    }

    /**
     * Handles errors for kinds 13 and 18. Every other kind runs the stored block with arg2 and
     * reports any exception it throws to the coroutine context.
     */
    fun invoke(cause: Throwable) {
        when (kind) {
            // Calls the cause handler first, then closes the buffer with the same cause before
            // draining it.
            13 -> {
                (arg1 as (Throwable) -> Any?).invoke(cause)
                val holder = arg2 as r_2
                (holder.c as ChannelBuffer).close(cause)
                // Each polled element goes to the arg3 handler together with the cause, and the
                // loop stops at the first null or closed marker.
                do {
                    var element = (holder.c as ChannelBuffer).poll()
                    if (element is ClosedMarker) {
                        element = null
                    }
                    val handled = if (element == null) {
                        null
                    } else {
                        (arg3 as (Any?, Throwable) -> Any?).invoke(element, cause)
                        Unit
                    }
                } while (handled != null)
            }

            18 -> {
                if (arg1 !== ChannelSymbols.NO_VALUE) {
                    val onUndeliveredElement = (arg2 as BufferedChannel).onUndeliveredElement
                    c4_2.x(arg3)
                    throw NullPointerException()
                }
            }

            else -> {
                val block = arg1 as (Any?) -> Unit
                val context = arg3 as CoroutineContext
                // callCatching returns the exception the block threw, or null, so a failing block
                // is reported here instead of propagating.
                val exception = UndeliveredElements.callCatching(block, arg2, null)
                if (exception != null) {
                    ExceptionHandling.handleCoroutineException(context, exception)
                }
            }
        }
    }

    /**
     * A missing state leaves the layer at alpha 1, scale 1 or the default transform origin, and
     * one scale value drives both axes.
     */
    private fun applyLayer(layer: LayerScope) {
        val alphaState = arg1 as ValueState?
        val alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
        val layerScope = layer as MutableLayerScope
        layerScope.setAlpha(alpha)
        val scaleState = arg2 as ValueState?
        layerScope.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
        layerScope.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
        val originState = arg3 as ValueState?
        layerScope.setTransformOrigin(
            if (originState != null) (originState.value as LayerOrigin).packedValue else LayerOrigin.DEFAULT
        )
    }

    /**
     * State 0 prefers the enter spec's scale origin and falls back to the exit spec's. State 2
     * prefers the exit spec's, then the enter spec's. State 1 uses the origin held in arg1, and
     * any other ordinal throws.
     */
    private fun resolveTransformOrigin(state: EnterExitState): LayerOrigin {
        val origin: LayerOrigin? = when (state.ordinal) {
            0 -> (arg2 as EnterSpec).data.scale?.let { LayerOrigin(it.transformOrigin) }
                ?: (arg3 as ExitSpec).data.scale?.let { LayerOrigin(it.transformOrigin) }

            1 -> arg1 as LayerOrigin?
            2 -> (arg3 as ExitSpec).data.scale?.let { LayerOrigin(it.transformOrigin) }
                ?: (arg2 as EnterSpec).data.scale?.let { LayerOrigin(it.transformOrigin) }

            else -> throw UnmatchedBranchException()
        }
        // When no origin is found, the default packed origin is used.
        val packed = if (origin != null) origin.packedValue else LayerOrigin.DEFAULT
        return LayerOrigin(packed)
    }

    private fun requestScroll(scrolled: Any?) {
        val floatValue = (scrolled as Number).toFloat()
        // The direction flips the sign for backward nodes. With isForward false and p1 10,
        // scrollBy receives -10, and a return of -4 gives consumed 4.
        val direction = if ((arg1 as ScrollNode).isForward) 1.0f else -1.0f
        val rate = direction * floatValue
        val consumed = (arg2 as ScrollHandler).scrollBy(rate) * direction
        // Consuming less than was requested, as in 4 < 10, cancels the job with a
        // CancellationException that carries both numbers.
        if (Math.abs(consumed) < Math.abs(floatValue)) {
            val job = arg3 as ScrollJob
            val cancellation = CancellationException(
                "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")"
            )
            cancellation.initCause(null)
            job.cancel(cancellation)
        }
    }

    private fun scrollToIndex(index: Int): Boolean {
        // The item provider is fetched afresh on every call.
        val itemProvider = (arg1 as () -> Any?).invoke() as ItemProvider
        // Valid indices run from 0 to itemCount - 1; with 5 items, index 5 throws
        // IllegalArgumentException.
        if (index < 0 || index >= itemProvider.itemCount()) {
            val message = c4_2.n("Can't scroll to index ", index, ", it is out of bounds [0, ")
                .append(itemProvider.itemCount()).append(')').toString()
            throw IllegalArgumentException(message)
        }
        // Starts the scroll in the arg2 scope, using the arg3 scroll state and the checked index.
        Launcher.launch(arg2 as LaunchScope, null, 0, ScrollToIndexBlock(arg3 as LazyScrollState, index, null), 3)
        return true
    }

    /**
     * A layout that fits sets the arg3 flag to true. An overflow in either direction replaces the
     * style in arg2 with a copy whose font size is 5% smaller.
     */
    private fun shrinkTextToFit(result: TextLayoutInfo) {
        if (!result.overflowsHeight() && !result.overflowsWidth()) {
            (arg3 as MutableValueState).value = true
        } else {
            // When the arg1 style has no font size of its own, the state is first rewritten from
            // its current style's font size.
            if (TextUnitMath.isUnspecified((arg1 as TextStyling).spanStyle.fontSize)) {
                val styleState = arg2 as MutableValueState
                val current = styleState.value as TextStyling
                styleState.value = TextStyling.copyWith(
                    16777213,
                    (styleState.value as TextStyling).spanStyle.fontSize,
                    0L,
                    0L,
                    null,
                    current,
                    null,
                    null,
                    null
                )
            }
            val styleState = arg2 as MutableValueState
            val current = styleState.value as TextStyling
            val fontSize = (styleState.value as TextStyling).spanStyle.fontSize
            TextUnitMath.checkArithmetic(fontSize)
            // Each overflowing result multiplies the size by 0.95, keeping its unit bits. For
            // example, 20 becomes 19, then 18.05 on the next overflow.
            val shrunkValue = TextUnits.valueOf(fontSize) * 0.95f
            val unitType = 0xff00000000L and fontSize
            styleState.value = TextStyling.copyWith(
                16777213,
                TextUnitMath.pack(shrunkValue, unitType),
                0L,
                0L,
                null,
                current,
                null,
                null,
                null
            )
        }
    }
}
