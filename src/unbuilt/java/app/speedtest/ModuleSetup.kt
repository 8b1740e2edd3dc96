/*
 * Sealed family of function objects put to two uses: most subclasses are state reducers that take
 * a SpeedTestState and return a copy with a few fields changed, while ModuleInit takes an
 * InstanceRegistry and registers the speed-test dependencies. Every object is called through
 * invoke with an untyped argument, so the caller must pass the type that object casts to, or it
 * gets a ClassCastException. The reducers build their result with copy and leave their input as it
 * was.
 */
package app.speedtest

import ak.FactoryDefinition
import ak.FactoryInstance
import app.registry.InstanceRegistry
import fk.DefaultQualifiers
import yj.BeanDefinition
import yj.BeanKind

/**
 * Extending Function1 lets each object go wherever a one-argument function is expected; argument
 * and result stay untyped and are narrowed by casts inside.
 */
sealed class ModuleSetup : Function1<Any, Any?> {
    data object ResetState : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            // Returns the state to its start values: Initial screen, both speeds 0 with their
            // good-colour flags false, and testMode SUCCESS; any field not named here keeps its
            // current value.
            return state.copy(
                screenState = ScreenState.Initial,
                downloadSpeed = 0f,
                downloadColorIsGood = false,
                uploadSpeed = 0f,
                uploadColorIsGood = false,
                testMode = TestMode.SUCCESS,
            )
        }
    }

    data object ModuleInit : ModuleSetup() {
        // Registers the feature's dependencies; singletons are also queued for eager creation when enabled
        override fun invoke(p1: Any): Unit {
            // Any argument other than an InstanceRegistry fails here with ClassCastException.
            val registry = p1 as InstanceRegistry
            // All six definitions below share this root scope.
            val scope = DefaultQualifiers.rootScope

            // The view model is declared with the Factory kind and, unlike every definition after
            // it, is only mapped and never passed to addFactory.
            val viewModelFactory = FactoryInstance(
                BeanDefinition(
                    scope,
                    SpeedTestViewModel::class,
                    null,
                    SpeedTestDefinition.viewModelDefinitionFactory,
                    BeanKind.Factory,
                    emptyList()
                )
            )
            registry.registerMapping(viewModelFactory)

            val setLastTimeFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    SetLastTimeUseCase::class,
                    null,
                    SpeedTestDefinition.setLastTimeUseCase,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(setLastTimeFactory)
            // Each singleton is mapped first and queued only afterwards; with enabled false the
            // registry holds the mapping alone.
            if (registry.enabled) {
                registry.addFactory(setLastTimeFactory)
            }

            val getLastTimeFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    GetLastTimeUseCase::class,
                    null,
                    SpeedTestDefinition.getLastTimeUseCase,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(getLastTimeFactory)
            if (registry.enabled) {
                registry.addFactory(getLastTimeFactory)
            }

            val downloadFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    DownloadUseCase::class,
                    null,
                    SpeedTestDefinition.downloadUseCase,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(downloadFactory)
            if (registry.enabled) {
                registry.addFactory(downloadFactory)
            }

            val dataViewModelFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    DataViewModel::class,
                    null,
                    SpeedTestDefinition.uploadUseCase,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(dataViewModelFactory)
            if (registry.enabled) {
                registry.addFactory(dataViewModelFactory)
            }

            // This scope and the DataRepository registered next are the two types DataViewModel
            // takes in its constructor.
            val coroutineScopeFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    xi.CoroutineScope::class,
                    null,
                    SpeedTestDefinition.coroutineScope,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(coroutineScopeFactory)
            if (registry.enabled) {
                registry.addFactory(coroutineScopeFactory)
            }

            val repositoryFactory = FactoryDefinition(
                BeanDefinition(
                    scope,
                    DataRepository::class,
                    null,
                    SpeedTestDefinition.serviceDefinition,
                    BeanKind.Singleton,
                    emptyList()
                )
            )
            registry.registerMapping(repositoryFactory)
            if (registry.enabled) {
                registry.addFactory(repositoryFactory)
            }
        }
    }

    /**
     * Only testMode changes, to SUCCESS; screen and speed fields keep their values.
     */
    data object SetFirst : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            return state.copy(
                testMode = TestMode.SUCCESS,
            )
        }
    }

    /**
     * Only testMode changes, to CANCELLED; the screen state is left as it was.
     */
    data object SetSecond : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            return state.copy(
                testMode = TestMode.CANCELLED,
            )
        }
    }

    /**
     * Moves the screen to WAITING and keeps the test mode and measured speeds.
     */
    data object SetThird : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            return state.copy(
                screenState = ScreenState.WAITING,
            )
        }
    }

    /**
     * Moves the screen to SPEED_TEST and leaves every other field unchanged.
     */
    data object SetFourth : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            return state.copy(
                screenState = ScreenState.SPEED_TEST,
            )
        }
    }

    /**
     * Gives the same result as SetFourth and as the default reduceState: only screenState becomes
     * SPEED_TEST.
     */
    data object SetFifth : ModuleSetup() {
        override fun reduceState(state: SpeedTestState): SpeedTestState {

            return state.copy(
                screenState = ScreenState.SPEED_TEST,
            )
        }
    }

    /**
     * Common entry point for the reducers: it casts to SpeedTestState and delegates to
     * reduceState. ModuleInit overrides invoke, so it never reaches this path.
     */
    override fun invoke(p1: Any): Any? {
        return reduceState(p1 as SpeedTestState)
    }

    /**
     * Fallback for subclasses that do not override it. Example: a state with screenState Initial
     * and uploadSpeed 12.5 comes back as SPEED_TEST with uploadSpeed still 12.5.
     */
    protected open fun reduceState(state: SpeedTestState): SpeedTestState {
        return state.copy(
            screenState = ScreenState.SPEED_TEST,
        )
    }

}
