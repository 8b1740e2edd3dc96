/*
 * Computes a packed constraints value for a given number of lines from one-line and two-line probe
 * measurements in the resolved style. The first call to offsetForLine measures both probe texts
 * with IntrinsicsCalculator and caches the single-line width and the extra width a second line
 * adds. Later calls reuse these values. Both fields stay NaN until that first call, which marks
 * them as not yet measured.
 */
package ui.text;

import app.vpn.util.IntrinsicsCalculator;
import e2.TextStyle;
import j2.FontFamilyResolver;
import p5.CollectionUtils;
import payload.DeviceInfo;
import q2.ConstraintsUtils;
import q2.Density;
import q2.LayoutDirection;
import qi.MathUtils;

public final class TextMeasurer {
    public static TextMeasurer sharedInstance;
    public final LayoutDirection layoutDirection;
    public final TextStyle style;
    public final Density density;
    public final FontFamilyResolver fontFamilyResolver;
    public final TextStyle resolvedStyle;
    public float intrinsicWidthRange;
    public float minIntrinsicWidth;

    public TextMeasurer(LayoutDirection layoutDirection, TextStyle style, Density density,
            FontFamilyResolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.style = style;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.resolvedStyle = CollectionUtils.resolveStyle(style, layoutDirection);
        this.intrinsicWidthRange = Float.NaN;
        this.minIntrinsicWidth = Float.NaN;
    }

    public final long offsetForLine(int line, long constraints) {
        float minWidth = this.minIntrinsicWidth;
        float range = this.intrinsicWidthRange;

        // Measure the one-line and two-line probe texts once and cache the results.
        if (Float.isNaN(minWidth) || Float.isNaN(range)) {
            minWidth = IntrinsicsCalculator.calculate(TextConstants.SingleLineProbe, this.resolvedStyle,
                    DeviceInfo.createConstraints(0, 0, 15), this.density, this.fontFamilyResolver, 1)
                    .getWidth();

            // The range is the two-line result minus the one-line result: probe widths of 20 and
            // 45 give minWidth 20 and range 25.
            range = IntrinsicsCalculator.calculate(TextConstants.DoubleLineProbe, this.resolvedStyle,
                    DeviceInfo.createConstraints(0, 0, 15), this.density, this.fontFamilyResolver, 2)
                    .getWidth() - minWidth;

            this.minIntrinsicWidth = minWidth;
            this.intrinsicWidthRange = range;
        }

        int resultWidth;
        // For one line the value comes straight from ConstraintsUtils.getLastLine, although the
        // probes are still measured above.
        if (line == 1) {
            resultWidth = ConstraintsUtils.getLastLine(constraints);
        } else {
            resultWidth = MathUtils.roundToInt((line - 1) * range + minWidth);

            if (resultWidth < 0)
                resultWidth = 0;

            // Then capped at the getMaxLines value of the same constraints.
            int maxWidth = ConstraintsUtils.getMaxLines(constraints);
            if (resultWidth > maxWidth)
                resultWidth = maxWidth;
        }

        int maxLines = ConstraintsUtils.getMaxLines(constraints);
        // getMinWidth and getMaxWidth of the incoming constraints pass through unchanged; only the
        // third part is the computed value.
        return DeviceInfo.createOffset(ConstraintsUtils.getMinWidth(constraints),
                ConstraintsUtils.getMaxWidth(constraints), resultWidth, maxLines);
    }
}
