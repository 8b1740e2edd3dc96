/*
 * A zero-argument function object whose behavior is picked by kind, with the three captured values
 * cast to whatever that branch expects. Kind 0 builds an EdgeSide over a lazy list scope read from
 * state, and kind 1 builds an ItemSpanProvider from two state values and an int. Kind 2 returns a
 * bring-into-view rectangle shifted by the coordinator's position, and kind 5 resolves a value
 * from the krane container registry. Kinds 3 and 4 go through runAction, which switches on kind
 * again: kind 3 runs a child placement pass and other kinds remove view listeners. Any other kind
 * hands two maps and billing context fields to g_2.a.
 */
package app.compose.lazy

import android.view.View
import androidx.compose.ui.node.a_2
import app.layout.NearestRangeIndexMap
import attach.AttachStateListener
import billing.BillingContext
import com.yandex.metrica.impl.ob.g_2
import di.AndroidKrane
import foundation.NodeCoordinator
import functions.Function4
import geometry.Offsets
import geometry.Rect
import grid.ItemSpanProvider
import kotlin.jvm.internal.Lambda
import measure.BoundsProvider
import node.LayoutDelegate
import node.PassDelegate
import node.PassStage
import node.PlacementHost
import params.TransactionPreferences
import platform.HostView
import qc.PreferenceStoreHolder
import runtime.StateHolder
import scroll.BringIntoViewHolder
import units.LongUtils
import util.OffsetPacker
import views.ViewRegistry

class MultiActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The casts run only when invoked, so a kind paired with mismatched captured values fails with
     * ClassCastException at call time, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val grid = (first as StateHolder<*>).value as LazyListScope
            val prov = second as LazyItemsHolder
            // The index map is built from the range value the source holds at this moment, so each
            // invoke reflects the latest range.
            EdgeSide(prov, grid, third as ItemWrapper, NearestRangeIndexMap(prov.source.range.value as IntRange, grid))
        }
        // Both state values are read on every invoke, and third is called each time with its
        // Number result truncated to Int.
        1 -> ItemSpanProvider(
            (first as StateHolder<*>).value as Function4<Any?, Any?, Any?, Any?, Unit>,
            (second as StateHolder<*>).value as Function1<Any?, Any?>,
            ((third as Function0<*>).invoke() as Number).toInt(),
        )
        2 -> {
            val holder = first as BringIntoViewHolder
            val rect = BringIntoViewHolder.target(holder, second as BoundsProvider, third as Function0<Rect?>)
            val translated: Rect?
            if (rect != null) {
                val coordinator = holder.layoutCoordinates as NodeCoordinator
                // Throws IllegalStateException while the packed measured size is still 0L, meaning
                // the coordinator has not been sized yet.
                check(!LongUtils.isEqual(coordinator.measuredSize, 0L)) {
                    "Expected BringIntoViewRequester to not be used before parents are placed."
                }
                val offset = coordinator.positionOf(rect, coordinator.measuredSize)
                // Shift the rectangle back by the coordinator's position.
                translated = rect.translate(OffsetPacker.pack(-Offsets.x(offset), -Offsets.y(offset)))
            } else {
                translated = null
            }
            translated
        }
        // Kinds 3 and 4 both return Unit; their work depends on runAction's own switch.
        3 -> {
            runAction()
            Unit
        }
        4 -> {
            runAction()
            Unit
        }
        5 -> {
            val krane = first as AndroidKrane
            val preferences = second as TransactionPreferences
            val function = third as Function0<Any?>
            krane.container().registry.root.resolve(function, PreferenceStoreHolder::class, preferences)
        }
        else -> {
            val purchases = second as Map<*, *>
            val details = third as Map<*, *>
            val billingContext = first as BillingContext
            g_2.a(purchases, details, billingContext.token, billingContext.utilsProvider.billingInfoManager)
            Unit
        }
    }

    /**
     * Only kind 3 runs the placement pass; every other kind falls to the listener-removal branch
     * and casts first to HostView.
     */
    fun runAction() {
        when (kind) {
            3 -> {
                val delegate = first as PassDelegate
                val layoutDelegate = delegate.layoutDelegate
                var index = 0
                // The counter is reset before placement so that children placed in this pass get
                // orders starting from 0.
                layoutDelegate.childPlaceOrder = 0
                // Remember each child's previous place order and mark it as not yet placed.
                val children = layoutDelegate.node.childrenVector()
                val size = children.size
                if (size > 0) {
                    val content = children.content
                    var i = 0
                    do {
                        val child = (content[i] as a_2).x_3.passDelegate!!
                        child.previousPlaceOrder = child.placeOrder
                        // Int.MAX_VALUE marks a child as not yet placed in this pass; any child
                        // still holding it after placeChildren counts as unplaced below.
                        child.placeOrder = Int.MAX_VALUE
                        if (child.placeState == 2) {
                            child.placeState = 3
                        }
                    } while (++i < size)
                }
                // The stage is LAYING_OUT for the whole of placeChildren and becomes DONE only
                // after the unplaced children are marked.
                delegate.setStage(PassStage.LAYING_OUT)

                val lookahead = delegate.owner().lookahead
                if (lookahead != null) {
                    // Each child lookahead delegate copies the owner's dirty flag before
                    // placement, and the loop after placement clears it again.
                    val dirty = lookahead.dirty
                    val nodes = (third as LayoutDelegate).node.childrenList()
                    val count = nodes.size
                    for (i in 0 until count) {
                        val childLookahead = (nodes[i] as a_2).w.innerCoordinator.lookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.dirty = dirty
                        }
                    }
                }
                (second as PlacementHost).measureResult().placeChildren()
                // The lookahead is read again here instead of reusing the earlier value, so the
                // clearing pass follows whatever the owner holds after placement.
                if (delegate.owner().lookahead != null) {
                    val nodes = (third as LayoutDelegate).node.childrenList()
                    val count = nodes.size
                    for (i in 0 until count) {
                        val childLookahead = (nodes[i] as a_2).w.innerCoordinator.lookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.dirty = false
                        }
                    }
                }

                // Children that were placed before but not during this pass are marked as not placed.
                val placedChildren = delegate.layoutDelegate.node.childrenVector()
                val placedSize = placedChildren.size
                if (placedSize > 0) {
                    val content = placedChildren.content
                    do {
                        val child = (content[index] as a_2).x_3.passDelegate!!
                        val fromOrder = child.previousPlaceOrder
                        val toOrder = child.placeOrder
                        // A child with previous order 2 and current Int.MAX_VALUE was dropped this
                        // pass and is marked; if both orders are Int.MAX_VALUE it was unplaced
                        // before too and is left alone.
                        if (fromOrder != toOrder && toOrder == Int.MAX_VALUE) {
                            child.markNotPlaced()
                        }
                    } while (++index < placedSize)
                }
                delegate.setStage(PassStage.DONE)
            }

            else -> {
                // Detaches the attach-state listener, then removes third from the listener holder
                // that ViewRegistry keeps for the same view.
                val view: View = first as HostView
                view.removeOnAttachStateChangeListener(second as AttachStateListener)
                val listener = third as com.google.firebase.messaging.a0_2
                val holder = ViewRegistry.listenerHolder(view)
                holder.listeners.remove(listener)
            }
        }
    }
}
