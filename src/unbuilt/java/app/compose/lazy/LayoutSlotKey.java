/*
 * Immutable holder pairing a layout owner with an index; equals is not overridden, so two keys
 * compare by identity.
 */
package app.compose.lazy;

import app.ui.ModifierElement;

import foundation.LayoutOwner;

public final class LayoutSlotKey implements ModifierElement {

    public final int index;
    public final LayoutOwner owner;

    public LayoutSlotKey(LayoutOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
