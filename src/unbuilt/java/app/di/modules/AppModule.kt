/*
 * Registers three bindings into an InstanceRegistry when invoked: MainViewModel as a factory, and
 * SharedRepository and FlowRepository as singletons. All three use DefaultQualifiers.qualifier and
 * an empty list of secondary types. Each binding pairs a BindingDefinition with one of the shared
 * DefinitionLambda instances, whose variant decides what gets built. The singletons are also
 * passed to addFactory when the registry's enabled flag is set.
 */
package app.di.modules

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import app.data.FlowRepository
import app.data.SharedRepository
import app.registry.InstanceRegistry
import app.ui.MainViewModel

import definition.BeanKind
import definition.BindingDefinition

import instance.FactoryDefinition
import instance.FactoryInstance

import qualifiers.DefaultQualifiers

/**
 * Module that registers the view model as a factory and two singletons.
 */
class AppModule(arity: Int) : Lambda<Unit>(arity), Function1<InstanceRegistry, Unit> {

    override fun invoke(registry: InstanceRegistry) {
        val qualifier = DefaultQualifiers.qualifier

        // MainViewModel (the view model factory binding).
        val viewModelLambda: DefinitionLambda = DefinitionLambda.viewModelDefinition
        val viewModelSecondaryTypes = emptyList<Any>()
        val viewModelBean = BindingDefinition(
            qualifier,
            MainViewModel::class,
            null,
            viewModelLambda,
            BeanKind.Factory,
            viewModelSecondaryTypes,
        )
        // The factory binding is wrapped in FactoryDefinition and only registered by mapping, so
        // unlike the singletons below it never reaches addFactory, whatever enabled says.
        val viewModelFactory = FactoryDefinition(viewModelBean)
        registry.registerMapping(viewModelFactory)

        // SharedRepository singleton.
        val sharedLambda: DefinitionLambda = DefinitionLambda.singleDefinitionOne
        val sharedSecondaryTypes = emptyList<Any>()
        val sharedBean = BindingDefinition(
            qualifier,
            SharedRepository::class,
            null,
            sharedLambda,
            BeanKind.Singleton,
            sharedSecondaryTypes,
        )

        val sharedFactory = FactoryInstance(sharedBean)
        registry.registerMapping(sharedFactory)
        // The flag is read once and reused for the FlowRepository binding below, so both
        // singletons get the same decision within one call.
        val enabled = registry.enabled
        if (enabled) {
            registry.addFactory(sharedFactory)
        }

        // FlowRepository singleton.
        val flowLambda: DefinitionLambda = DefinitionLambda.singleDefinitionTwo
        val flowSecondaryTypes = emptyList<Any>()
        val flowBean = BindingDefinition(
            qualifier,
            FlowRepository::class,
            null,
            flowLambda,
            BeanKind.Singleton,
            flowSecondaryTypes,
        )

        val flowFactory = FactoryInstance(flowBean)
        registry.registerMapping(flowFactory)
        if (enabled) {
            registry.addFactory(flowFactory)
        }
    }

    companion object {
        /**
         * The arity of 1 given to Lambda matches the single InstanceRegistry parameter of invoke.
         */
        val instance: AppModule = AppModule(1)
    }
}
