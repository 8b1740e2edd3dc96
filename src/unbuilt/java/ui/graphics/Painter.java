/*
 * Abstract drawing base that keeps the current canvas, color filter, alpha and layout direction,
 * with alpha starting at 1.0 and direction at Ltr. Subclasses supply alpha and filter handling,
 * the intrinsic size as a long, and drawing into a DrawScope.
 */
package ui.graphics;

import app.collections.LambdaAdapter;
import i1.Canvas;
import i1.ColorFilter;
import k1.DrawScope;
import q2.LayoutDirection;

public abstract class Painter {
    public Canvas canvas;
    public ColorFilter colorFilter;
    public float alpha = 1.0f;
    public q2.LayoutDirection layoutDirection = q2.LayoutDirection.Ltr;

    public Painter() {
        new LambdaAdapter(27, this);
    }

    public abstract void setAlpha(float alpha);

    public abstract void setColorFilter(ColorFilter colorFilter);

    public abstract long getIntrinsicSize();

    public abstract void draw(DrawScope drawScope);
}
