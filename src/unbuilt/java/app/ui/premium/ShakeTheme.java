/*
 * Builds the color constants and gradient brushes that other code reads as static fields.
 * Everything is computed once, in the static initializer. verticalGradient runs navy to deepBlue
 * between two explicit offsets. The other four public gradients come from
 * BrushFactory.linearGradient with two-color lists, and each of those lists ends in deepBlue.
 * getSky returns the sky field.
 */
package app.ui.premium;

import kotlin.collections.CollectionsKt;

import colors.ColorOps;
import colors.LinearGradient2;

import brushes.BrushFactory;

import geometry.Dimens;
import geometry.Elevation;

import state.StateFactory;

public abstract class ShakeTheme {
    public static final long amber;
    public static final long deepBlue;
    public static final long green;
    public static final long indigo;
    public static final long lavender;
    public static final long lightBlue;
    public static final long mint;
    public static final long navy;
    public static final long olive;
    public static final long orange;
    public static final long peach;
    public static final long purple;
    public static final long red;
    public static final long salmon;
    public static final long sky;
    public static final long softPink;
    public static final long teal;
    public static final LinearGradient2 verticalGradient;
    public static final LinearGradient2 gradientAccent;
    public static final LinearGradient2 gradientSky;
    public static final LinearGradient2 gradientAccentAlt;
    public static final LinearGradient2 gradientSkyAlt;

    static {
        androidx.compose.ui.graphics.a_2.c(4291869951L);
        softPink = androidx.compose.ui.graphics.a_2.c(4291609308L);
        mint = androidx.compose.ui.graphics.a_2.c(4293900488L);
        deepBlue = androidx.compose.ui.graphics.a_2.c(4278656299L);
        lightBlue = androidx.compose.ui.graphics.a_2.c(4286488242L);
        amber = androidx.compose.ui.graphics.a_2.c(4294950144L);
        orange = androidx.compose.ui.graphics.a_2.c(4294931870L);
        sky = androidx.compose.ui.graphics.a_2.c(4283803184L);
        teal = androidx.compose.ui.graphics.a_2.c(4281354082L);
        navy = androidx.compose.ui.graphics.a_2.c(4278855739L);
        // accentColor is a local rather than a field, and it feeds both gradientAccent and
        // gradientAccentAlt.
        long accentColor = androidx.compose.ui.graphics.a_2.c(4290262325L);
        peach = androidx.compose.ui.graphics.a_2.c(4294922598L);
        lavender = androidx.compose.ui.graphics.a_2.c(4293082222L);
        long redValue = androidx.compose.ui.graphics.a_2.c(4294901760L);
        red = redValue;
        salmon = androidx.compose.ui.graphics.a_2.c(4285712970L);
        // gradientStart is also a local. It is read only by the list built a few statements below.
        long gradientStart = androidx.compose.ui.graphics.a_2.c(4278583040L);
        indigo = androidx.compose.ui.graphics.a_2.c(4284861238L);
        androidx.compose.ui.graphics.a_2.c(4278715693L);
        green = androidx.compose.ui.graphics.a_2.c(4281945440L);
        olive = androidx.compose.ui.graphics.a_2.c(4280563271L);
        purple = androidx.compose.ui.graphics.a_2.c(4281358450L);
        BrushFactory.linearGradient(CollectionsKt.listOf(new ColorOps(redValue), new ColorOps(ColorOps.transparent)));
        CollectionsKt.listOf(new ColorOps(sky), new ColorOps(ColorOps.withAlpha(sky, 0.0f)));
        int i = Dimens.DEFAULT;
        int i2 = Dimens.DEFAULT;
        int i3 = Elevation.DEFAULT;
        int i4 = Elevation.DEFAULT;
        CollectionsKt.listOf(new ColorOps(gradientStart), new ColorOps(ColorOps.withAlpha(indigo, 0.1f)));
        int i5 = Elevation.DEFAULT;
        // The start offset is (0, 0) and the end offset is (0, positive infinity), so the gradient
        // varies only along the vertical axis.
        verticalGradient = new LinearGradient2(CollectionsKt.listOf(new ColorOps(navy), new ColorOps(deepBlue)), StateFactory.offset(0.0f, 0.0f), StateFactory.offset(0.0f, Float.POSITIVE_INFINITY), 0);
        // gradientAccent and gradientAccentAlt get identical color lists, as do gradientSky and
        // gradientSkyAlt below. Each call still creates a separate brush object.
        gradientAccent = BrushFactory.linearGradient(CollectionsKt.listOf(new ColorOps(accentColor), new ColorOps(deepBlue)));
        gradientSky = BrushFactory.linearGradient(CollectionsKt.listOf(new ColorOps(sky), new ColorOps(deepBlue)));
        gradientAccentAlt = BrushFactory.linearGradient(CollectionsKt.listOf(new ColorOps(accentColor), new ColorOps(deepBlue)));
        gradientSkyAlt = BrushFactory.linearGradient(CollectionsKt.listOf(new ColorOps(sky), new ColorOps(deepBlue)));
    }

    /**
     * Returns the same value as the public sky field.
     */
    public static final long getSky() {
        return sky;
    }
}
