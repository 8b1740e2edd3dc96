/*
 * Supplies the code that builds each bound object: invoke switches on variant to construct
 * MainViewModel, SharedRepository or FlowRepository. It pulls every constructor argument from the
 * DependencyScope by class, with null for the other two arguments of get. The companion keeps one
 * instance per variant, and AppModule attaches those instances to its bindings.
 */
package app.di.modules

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import app.analytics.FlowHolder
import app.data.DataSource
import app.data.FlowRepository
import app.data.SharedRepository
import app.params.InjectionParameters
import app.ui.MainViewModel
import app.viewmodel.InterstitialManager
import app.viewmodel.StateManager

import inject.DependencyScope

import tracking.InAppAnalytics

/**
 * Definition bodies for the module; [variant] 0 builds the view model,
 * 1 and 2 build the two singletons.
 */
class DefinitionLambda(@JvmField val variant: Int) :
    Lambda<Any?>(2), Function2<DependencyScope, InjectionParameters, Any?> {

    /**
     * The params argument is not read. Every lookup result is cast with as, so a scope that
     * returns another type fails here with a ClassCastException.
     */
    override fun invoke(scope: DependencyScope, params: InjectionParameters): Any? {
        return when (variant) {
            0 -> MainViewModel(
                scope.get(null, FlowHolder::class, null) as FlowHolder,
                scope.get(null, StateManager::class, null) as StateManager,
                scope.get(null, FlowRepository::class, null) as FlowRepository,
                scope.get(null, InterstitialManager::class, null) as InterstitialManager,
                scope.get(null, InAppAnalytics::class, null) as InAppAnalytics,
            )

            // Variant 1 builds SharedRepository. The else branch catches 2 and any other value,
            // building FlowRepository from the same DataSource lookup.
            1 -> SharedRepository(scope.get(null, DataSource::class, null) as DataSource)
            else -> FlowRepository(scope.get(null, DataSource::class, null) as DataSource)
        }
    }

    companion object {
        // MainViewModel definition.
        val viewModelDefinition = DefinitionLambda(0)

        // SharedRepository singleton definition.
        val singleDefinitionOne = DefinitionLambda(1)

        // FlowRepository singleton definition.
        val singleDefinitionTwo = DefinitionLambda(2)
    }
}
