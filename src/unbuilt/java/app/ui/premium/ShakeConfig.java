/*
 * Value object holding the parameters of a shake: an iteration count, an intensity, and rotation,
 * scale and translation amounts, plus a trigger time in milliseconds. The instance initializer
 * gives every instance the same fixed numbers, so trigger is the only field that differs between
 * instances. equals, hashCode and toString all cover every one of the ten fields.
 */
package app.ui.premium;

import hashing.FloatHashing;

public final class ShakeConfig {
    public final int iterations;
    public final float intensity;
    public final float rotate;
    public final float rotateX;
    public final float rotateY;
    public final float scaleX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;
    public final long trigger;

    {
        // The clock is read once, at construction. Two configs built in different milliseconds
        // therefore compare unequal, even though all their other fields match.
        long now = System.currentTimeMillis();
        this.iterations = 10;
        this.intensity = 1000.0f;
        this.rotate = 0.0f;
        this.rotateX = 0.0f;
        this.rotateY = 10.0f;
        this.scaleX = 0.0f;
        this.scaleY = 0.0f;
        this.translateX = 10.0f;
        this.translateY = 0.0f;
        this.trigger = now;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShakeConfig)) {
            return false;
        }
        ShakeConfig shakeConfig = (ShakeConfig) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        return this.iterations == shakeConfig.iterations && Float.compare(this.intensity, shakeConfig.intensity) == 0 && Float.compare(this.rotate, shakeConfig.rotate) == 0 && Float.compare(this.rotateX, shakeConfig.rotateX) == 0 && Float.compare(this.rotateY, shakeConfig.rotateY) == 0 && Float.compare(this.scaleX, shakeConfig.scaleX) == 0 && Float.compare(this.scaleY, shakeConfig.scaleY) == 0 && Float.compare(this.translateX, shakeConfig.translateX) == 0 && Float.compare(this.translateY, shakeConfig.translateY) == 0 && this.trigger == shakeConfig.trigger;
    }

    public final int hashCode() {
        // Starts from the iterations hash times 31, then folds in intensity, rotate, rotateX,
        // rotateY, scaleX, scaleY, translateX and translateY, in that order, through
        // FloatHashing.combine with 31. The trigger hash is added last and is not multiplied.
        return Long.hashCode(this.trigger) + FloatHashing.combine(this.translateY, FloatHashing.combine(this.translateX, FloatHashing.combine(this.scaleY, FloatHashing.combine(this.scaleX, FloatHashing.combine(this.rotateY, FloatHashing.combine(this.rotateX, FloatHashing.combine(this.rotate, FloatHashing.combine(this.intensity, Integer.hashCode(this.iterations) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Produces text such as ShakeConfig(iterations=10, intensity=1000.0, rotate=0.0, …,
     * trigger=<millis>), with the fields in declaration order.
     */
    public final String toString() {
        int i = this.iterations;
        float f = this.intensity;
        float f2 = this.rotate;
        float f3 = this.rotateX;
        float f4 = this.rotateY;
        float f5 = this.scaleX;
        float f6 = this.scaleY;
        float f7 = this.translateX;
        float f8 = this.translateY;
        long j = this.trigger;
        StringBuilder sb = new StringBuilder("ShakeConfig(iterations=");
        sb.append(i);
        sb.append(", intensity=");
        sb.append(f);
        sb.append(", rotate=");
        sb.append(f2);
        sb.append(", rotateX=");
        sb.append(f3);
        sb.append(", rotateY=");
        sb.append(f4);
        sb.append(", scaleX=");
        sb.append(f5);
        sb.append(", scaleY=");
        sb.append(f6);
        sb.append(", translateX=");
        sb.append(f7);
        sb.append(", translateY=");
        sb.append(f8);
        sb.append(", trigger=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
