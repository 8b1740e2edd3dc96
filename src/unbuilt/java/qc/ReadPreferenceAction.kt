/*
 * Turns a flow of Preferences snapshots into a flow of single values: each snapshot is read under
 * key with the typed key chosen by kind, and the result is passed on to action.
 */
package qc

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

// Reads the value stored under the key from each emitted Preferences and passes it on.
class ReadPreferenceAction(
    val action: FlowCollector<Any?>,
    val key: String,
    val kind: Int,          // 0 boolean, 1 long, otherwise string
) : FlowCollector<Any> {

    override suspend fun emit(preferences: Any) {
        // kind 0 reads a boolean, 1 reads a long and any other number, e.g. 5, reads a string; a
        // missing entry passes on null, and input that is not Preferences fails the cast with
        // ClassCastException.
        when (kind) {
            0 -> {
                val value = (preferences as Preferences)[booleanPreferencesKey(key)]
                action.emit(value)
            }
            1 -> {
                val value = (preferences as Preferences)[longPreferencesKey(key)]
                action.emit(value)
            }
            else -> {
                val value = (preferences as Preferences)[stringPreferencesKey(key)]
                action.emit(value)
            }
        }
    }
}
