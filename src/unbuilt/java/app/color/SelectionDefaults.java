/*
 * Builds the selection defaults once at class load: a state holder for ColorKeys.selection, a
 * fixed handle color, and a background made from it by ColorOps.withAlpha with 0.4.
 */
package app.color;

import graphics.ColorOps;

import state.StateHolder;

import loader.FontLoader;

public abstract class SelectionDefaults
{
    public static final StateHolder colorSaver;
    public static final SelectionColors selectionColors;
    
    static {
        colorSaver = FontLoader.holderOf(ColorKeys.selection);
        final long color = androidx.compose.ui.graphics.a_2.c(4282550004L);
        selectionColors = new SelectionColors(color, ColorOps.withAlpha(color, 0.4F));
    }
}
