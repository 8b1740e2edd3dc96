/*
 * Holds the inputs and cached measurement state for laying out one paragraph of text. The
 * constructor stores the text and style settings and starts the caches empty: zero packed size and
 * offset, no layout, and the default density key. setDensity reduces a Density to a key built from
 * its density and font scale. It clears every cached layout value only when a density already set
 * is replaced by null or by one with a different key.
 */
package ui.text;

import e2.TextLayout;
import e2.TextLayoutResult;
import e2.TextStyle;
import g2.IntOffset;
import j2.FontFamilyResolver;
import p5.CollectionUtils;
import q2.Density;
import q2.LayoutDirection;

public final class ParagraphState {
    public String text;
    public TextStyle style;
    public FontFamilyResolver fontFamilyResolver;
    public int maxLines;
    public long cachedSize;
    public boolean softWrap;
    public int overflow;
    public int minLines;
    public Density density;
    public long cachedOffset;
    public LayoutDirection layoutDirection;
    public TextMeasurer paragraph;
    public TextLayout textLayout;
    public TextLayoutResult layoutResult;
    public boolean hasCachedResult;
    public long cachedConstraints;

    public ParagraphState(String text, TextStyle style, FontFamilyResolver fontFamilyResolver,
            int maxLines, boolean softWrap, int overflow, int minLines) {
        this.text = text;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.cachedConstraints = DensityKey.DEFAULT;
        this.cachedSize = CollectionUtils.packConstraints(0, 0);
        this.cachedOffset = IntOffset.pack(0, 0);
    }

    public final void setDensity(Density newDensity) {
        Density oldDensity = this.density;
        // Two Density objects with the same density and font scale give the same key. Swapping one
        // for the other therefore keeps the cache and also keeps the old object in this.density.
        long newKey = (newDensity != null)
                ? DensityKey.keyOf(newDensity.getDensity(), newDensity.getFontScale())
                : DensityKey.DEFAULT;

        // The first density, or a null while none is set, only records the key and leaves the
        // cached values as they are.
        if (oldDensity == null) {
            this.density = newDensity;
            this.cachedConstraints = newKey;
        } else if (newDensity == null || this.cachedConstraints != newKey) {
            // Density changed: drop everything measured with the old one.
            this.density = newDensity;
            this.cachedConstraints = newKey;
            this.textLayout = null;
            this.layoutResult = null;
            this.layoutDirection = null;
            this.cachedOffset = IntOffset.pack(0, 0);
            this.cachedSize = CollectionUtils.packConstraints(0, 0);
            this.hasCachedResult = false;
        }
    }
}
