/*
 * A property delegate on Context that creates one PreferenceStore lazily and caches it. The first
 * getValue builds the store from the corruption handler, the migrations from produceMigrations and
 * the scope. Later calls return the cached store.
 */
package app.datastore

import android.content.Context
import app.coroutines.CoroutineScope
import app.ui2.MultiActionLambda
import app.preferences.PreferenceStore
import app.reflection.KProperty
import app.storage.CorruptionHandler
import app.workdb.CheckUtils

class ContextDataStoreDelegate(
    val name: String,
    val corruptionHandler: CorruptionHandler?,
    val produceMigrations: (Context) -> List<Any>,
    val scope: CoroutineScope
) {
    fun getValue(thisRef: Context, property: KProperty): PreferenceStore {
        val storeInstance = cachedStore
        // This fast path reads the volatile field without taking the lock. Only callers that find
        // it null reach the synchronized block.
        if (storeInstance != null) return storeInstance

        // Double-checked creation of the store, built once from the application context
        synchronized(lock) {
            // The null check is repeated inside the lock, so two threads that both missed the fast
            // path still build just one store.
            if (cachedStore == null) {
                // The store is built from the application context, not the caller's, so it does
                // not keep a shorter-lived Context.
                val applicationContext = thisRef.applicationContext
                cachedStore = CheckUtils.createDataStore(
                    corruptionHandler,
                    produceMigrations.invoke(applicationContext),
                    scope,
                    MultiActionLambda(11, applicationContext, this)
                )
            }
            return cachedStore!!
        }
    }

    /**
     * Volatile makes a store written inside the lock visible to threads on the unlocked fast path.
     */
    @Volatile
    var cachedStore: PreferenceStore? = null
    val lock: Any = Any()
}
