/*
 * DoubleLineProbe is two copies of SingleLineProbe joined by a newline, giving a two-line probe
 * text.
 */
package ui.text;

import kotlin.text.p_2;

public abstract class TextConstants {
    public static final String SingleLineProbe = p_2.k(10, "H");
    public static final String DoubleLineProbe = SingleLineProbe + "\n" + SingleLineProbe;
}
