/*
 * Holds one snapshot-backed mutable state that starts as null, so Compose readers of it recompose
 * whenever it is set.
 */
package app.ui.premium;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import state.StateFactory;

public final class ShakeState {
    public final ParcelableSnapshotMutableState state = StateFactory.mutableStateOf(null);
}
