/*
 * Lays out a test card as a column that fills the full height, centered both ways with 16 spacing,
 * holding a title, a tinted icon, a label and a button. Variant 0 picks the screen-test strings,
 * icon, click wrapper and button content, and any other value picks the speed-test ones. The
 * enabled flag switches the icon tint, the label color and the button colors. The column node
 * opened here is closed by endColumn at the end.
 */
package dashboard

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.layout.LayoutKt

import com.garnolia.vpn.R

import common.ButtonComposables
import components.Components
import composeutil.Composables
import filters.ColorFilterHelper
import graphics.BlendMode
import graphics.Color
import helpers.ComposeGroups
import lambdas.FunctionWrapper

import kotlin.jvm.functions.Function0

import layout.Arrangement
import layout.ColumnKt
import layout.LayoutModifiers
import layout.PaddingValuesImpl
import layout.RowScope

import material.ButtonDefaults
import material.TextKt
import material.Typography
import material.TypographyKt

import node.ComposeUiNode
import resources.StringResources

import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.SkippableUpdater

import shape.RoundedCornerShapeKt
import style.TextAlign
import theme.AppColors
import ui.Alignment
import ui.Modifier

class TestCardContent(
    val enabled: Boolean, val label: String, val flags: Int,
    val onClick: Function0<Unit>, val variant: Int
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val horizontalAlignment = Alignment.CenterHorizontally; val verticalAlignment = Alignment.CenterVertically; val empty = Composer.Empty
        // Skips the whole card when the masked changed bits equal 0x10 and the composer is
        // skipping; this happens before any group is opened, so nothing needs closing.
        if ((changed and 0x51) == 0x10 && (composer as ComposerImpl).skipping) { composer.skipToGroupEnd(); return }
        val columnModifier = SizeKt.FillWholeMaxHeight; val defaultArrangement = Arrangement.Top
        val arrangement = Arrangement.spacedBy(16f, verticalAlignment)
        composer as ComposerImpl
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor; val materializer = LayoutKt.modifierMaterializerOf(columnModifier)
        // Any other applier triggers invalidApplier and a NullPointerException before a node is
        // started.
        if (composer.applier !is Applier<*>) { Composables.invalidApplier(); throw NullPointerException() }
        composer.startReusableNode()
        // The first composition creates the layout node from the ComposeUiNode constructor; later
        // ones reuse the node already in the slot.
        if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
        // The measure policy and composition locals are passed to setNodeProperty on every pass,
        // whether inserting or not.
        Components.setNodeProperty(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy); Components.setNodeProperty(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so an unchanged hash on recomposition writes nothing.
        if (composer.inserting || composer.rememberedValue() != keyHash) { ComposeGroups.applyKeyHash(keyHash, composer, keyHash, setKeyHash) }
        materializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // Variant 0 takes the screen_test title and screen_2 icon; any other value takes
        // speed_test and speed_2.
        val title = if (variant == 0) StringResources.stringResource(R.string.screen_test, composer)
        else StringResources.stringResource(R.string.speed_test, composer)
        val titleColor = AppColors.titleColor
        val titleStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
        val textModifier = SizeKt.FillWholeMaxWidth
        TextKt.Text(title, textModifier, titleColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016)
        val painter = if (variant == 0) Components.painterResource(R.drawable.screen_2, composer)
        else Components.painterResource(R.drawable.speed_2, composer)
        val modifier = Modifier
        val imageModifier = LayoutModifiers.imageModifier(modifier)
        val blendMode = BlendMode.SrcIn
        // The icon is tinted with the title color when enabled and with the disabled icon color
        // otherwise.
        ImageKt.Image(painter, null, imageModifier, null, null, 0.0f, ColorFilterHelper.tint(5, if (!enabled) AppColors.disabledIconColor else titleColor), composer, 56, 56)
        val labelColor = if (enabled) AppColors.accentColor else AppColors.inactiveTextColor
        val labelStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
        if (variant == 0) {
            // The changed bits for the label come from flags as ((flags shr 6) and 0xe) or 0x30;
            // flags 0x80 gives 0x2, so 0x32 is passed.
            TextKt.Text(label, textModifier, labelColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, labelStyle, composer, flags shr 6 and 0xe or 0x30, 0, 65016)
        } else {
            TextKt.Text(label, textModifier, labelColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 1, 1, null, labelStyle, composer, flags shr 6 and 0xe or 0x30, 27648, 40440)
        }
        val contentPadding = PaddingValuesImpl(4.0f, 4.0f, 4.0f, 4.0f)
        val buttonModifier = PaddingKt.padding(modifier, 8.0f, 0.0f, 2).then(textModifier)
        val shape = RoundedCornerShapeKt.RoundedCornerShape(8.0f)
        val defaultPadding = ButtonDefaults.ContentPadding
        // Enabled cards pass the accent color and white to buttonColors; disabled ones pass the
        // inactive button color and black.
        val colors = ButtonDefaults.buttonColors(if (enabled) AppColors.accentColor else AppColors.inactiveButtonColor, if (enabled) Color.White else Color.Black, composer, 12)
        composer.startReplaceableGroup(1157296644)
        // The click handler is remembered and only rebuilt when onClick changes.
        val clickChanged = composer.changed(onClick); var clickHandler = composer.rememberedValue()
        // Empty means nothing is remembered yet, so the first composition always builds a handler.
        if (clickChanged || clickHandler === empty) {
            clickHandler = if (variant == 0) FunctionWrapper(15, onClick) else FunctionWrapper(17, onClick)
            composer.updateRememberedValue(clickHandler)
        }
        composer.endReplaceableGroup()
        val content = if (variant == 0) ScreenTestComposables.buttonContent else SpeedTestComposables.buttonContent
        // The remembered value is cast back to Function0, and the button content is taken from the
        // holder that matches the variant.
        ButtonComposables.Button(clickHandler as Function0<Unit>, buttonModifier, false, shape, colors, null, null, contentPadding, null, content, composer, 817889328, 356)
        // Closes the groups and the node opened for the column above.
        ComposeGroups.endColumn(composer, false, true, false, false)
    }
}
