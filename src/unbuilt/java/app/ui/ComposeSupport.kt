/*
 * Composes a remembered state holder into a reusable layout node. rememberContent works out which
 * arguments changed and skips when neither did; otherwise it remembers one ButtonScopeNode and
 * passes it, with the modifier and content, to renderNode. renderNode emits or reuses the node and
 * writes each value into it through setters. Both functions open a restart group and, on closing
 * it, register a lambda that calls them again with the same arguments and flags.
 */
package app.ui

import androidx.compose.ui.node.LayoutNode
import app.callbacks.ComposeNodeFactory
import app.compose.ComposeSupportHelper
import app.effects.ComposeEffectSpec
import app.foundation.RestartLambda
import app.graphics.ActionSpec
import app.hashing.FloatHashing
import app.modifier.EmptyModifier
import app.modifier.Modifier
import app.node.ComposeUiNodeSetters
import payload.DeviceInfo
import app.runtime.Applier
import app.runtime.ComposeEffects
import app.runtime.Composer
import app.runtime.ComposerConstants
import app.runtime.ComposerImpl
import app.util.ServerInfoHelper

val defaultSpec = ActionSpec(15)

// Remembers a single state holder and hands it, with the modifier and content, to renderNode.
fun rememberContent(
    modifier: Modifier?,
    content: Function2<*, *, *>,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val info = composer as ComposerImpl
    info.startRestartGroup(-1298353104)
    val defaultModifier = defaults and 1
    // Bit 1 of defaults means the caller left out modifier, which is then treated as static (6).
    // When the caller gave no change bits for it (changed and 14 is 0), the composer is asked,
    // giving 4 if it differs from last time and 2 if it is equal.
    var dirty = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        (if (info.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }

    // Content uses the same scheme one slot higher: bit 2 of defaults gives 0x30, otherwise
    // changedInstance gives 32 or 16.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (info.changedInstance(content)) 32 else 16
    }

    val internalModifier: Modifier?
    if ((dirty and 91) == 18 && info.skipping) {
        info.skipToGroupEnd()
        internalModifier = modifier
    } else {
        internalModifier = if (defaultModifier != 0) EmptyModifier.instance else modifier

        info.startReplaceableGroup(-492369756)
        var state = info.rememberedValue()
        // The holder is built once, when the slot is still Empty, and the same instance is reused
        // on every later composition.
        if (state == ComposerConstants.Empty) {
            state = ButtonScopeNode(FontWeight.Normal)
            info.updateRememberedValue(state)
        }

        info.end(false)
        // Shifting moves each argument's change bits to the slot of its parameter in renderNode,
        // and bit 8 is added. Example: dirty=18 gives shifted=144, then 16|8|128=152.
        val shifted = dirty shl 3
        renderNode(
            state as ButtonScopeNode,
            internalModifier,
            content,
            info,
            (shifted and 112) or 8 or (shifted and 896),
            0,
        )
    }

    val scope = info.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures the original changed and defaults rather than dirty, so a
        // restart works out the change state again.
        scope.updateScope = LazyContentLambda(internalModifier, content, changed, defaults, 0)
    }
}

// Emits a reusable node and binds the state, composition context, content, locals, modifier and key hash to it.
fun renderNode(
    node: ButtonScopeNode,
    modifier: Modifier?,
    content: Function2<*, *, *>,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val info = composer as ComposerImpl
    info.startRestartGroup(-511989831)
    val internalModifier = if ((defaults and 2) != 0) EmptyModifier.instance else modifier
    val chunkSize = info.compoundKeyHash
    val position = DeviceInfo.currentCompositionLocalMap(info)
    val materialized = ComposeSupportHelper.materializeModifier(info, internalModifier)
    val scope = info.currentCompositionLocalScope()
    val set = LayoutNode.Constructor
    info.startReplaceableGroup(1405779621)

    if (info.applier !is Applier<*>) {
        DeviceInfo.composeRuntimeError()
        throw NullPointerException()
    }

    info.startReusableNode()
    // A new node is created only while inserting. On recomposition the existing node is reused in
    // place.
    if (info.inserting) {
        info.createNode(ComposeNodeFactory(6, set))
    } else {
        info.useNode()
    }

    ServerInfoHelper.setNodeValue(info, node, node.setRoot)
    ServerInfoHelper.setNodeValue(info, position, node.setCompositionContext)
    ServerInfoHelper.setNodeValue(info, content, node.setMeasurePolicy)

    ServerInfoHelper.setNodeValue(info, scope, ComposeUiNodeSetters.CompositionLocalMap)
    ServerInfoHelper.setNodeValue(info, materialized, ComposeUiNodeSetters.Modifier)

    val result = ComposeUiNodeSetters.CompositeKeyHash
    // The key hash is written on insert, or when it differs from the remembered value.
    if (info.inserting || info.rememberedValue() != chunkSize) {
        FloatHashing.applyKeyHash(chunkSize, info, chunkSize, result)
    }

    // end(true) closes the node, then end(false) closes the replaceable group, in reverse order of
    // opening.
    info.end(true)
    info.end(false)
    if (!info.skipping) {
        ComposeEffects.sideEffect(ComposeEffectSpec(20, node), info)  // runs after every composition that did not skip
    }

    val endResult = info.endRestartGroup()
    if (endResult != null) {
        endResult.updateScope = RestartLambda(node, internalModifier, content, changed, defaults, 2)
    }
}

fun intsEqual(i: Int, i2: Int) : Boolean {
    return i == i2
}
