/*
 * A one-argument function object that ignores the given Context and always returns an empty list;
 * INSTANCE is a shared copy with arity one.
 */
package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

class EmptyListLambda(arity: Int) : Lambda<List<Any>>(arity), (Context) -> List<Any> {
    override fun invoke(it: Context): List<Any> {
        return emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyListLambda(1)
    }
}
