/*
 * Immutable holder of a layout owner, an index and a pinned flag; without an equals override,
 * instances compare by identity.
 */
package app.compose.lazy;

import app.layout.LazyElement;

import foundation.LayoutOwner;

public final class LazyItemKey implements LazyElement {

    public final int index;
    public final LayoutOwner owner;
    public final boolean pinned;

    public LazyItemKey(LayoutOwner owner, boolean pinned, int index) {
        this.index = index;
        this.owner = owner;
        this.pinned = pinned;
    }
}
