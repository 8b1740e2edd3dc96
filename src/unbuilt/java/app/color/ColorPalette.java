/*
 * Holds the palette state holder, created once from ColorKeys.palette at class load.
 */
package app.color;

import state.StateHolder;

import loader.FontLoader;

public abstract class ColorPalette
{
    public static final StateHolder colorSaver;
    
    static {
        colorSaver = FontLoader.holderOf(ColorKeys.palette);
    }
}
