/*
 * Koin definition lambda that builds PreferencesRepositoryImpl from the Android context of the
 * resolving scope and ignores its params.
 */
package qc

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesRepositoryFactory {
    val instance = { scope: Scope, params: ParametersHolder ->
        val context = scope.androidContext()
        PreferencesRepositoryImpl(context)
    }
}
