/*
 * Bundles several unrelated transformations into one Function1 whose behaviour is chosen by an
 * integer index. Index 0 fills an InstanceRegistry with bean definitions. Every other index copies
 * a ScreenState or a ServerInfoDomainModel with one or two fields changed. Callers use the shared
 * instances in the companion, as SelectItemReducer does with clearListItemRead and
 * clearListItemFavorite, and can go through reduceState or reduceListItem to get a typed result.
 * Each branch casts its argument first, so handing a reducer the wrong input type throws
 * ClassCastException. Only branch 0 changes its argument; the other branches return a copy and
 * leave the input as it was.
 */
package app.connection

import instance.FactoryDefinition
import instance.FactoryInstance
import app.registry.InstanceRegistry
import app.tracker.events.AbTestShuntTracker
import app.tracker.events.AppAttrTracker
import app.tracker.events.AppClickTracker
import app.tracker.events.ServerInfoFlowProvider
import app.tracker.events.ServerInfoLoader
import app.tracker.events.VpnDataFlowProvider
import app.tracker.events.VpnDataLoader
import app.vpn.connect.ServerRepository
import scope.DefaultQualifiers
import favorites.FavoritesRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import settings.SettingsCache
import settings.SettingsStore
import chapter.ChapterCache
import chapter.ChapterStore
import retrofit2.Retrofit
import server.ItemStatus
import server.ServerInfoDomainModel
import definition.BeanDefinition
import definition.BeanKind

/**
 * index is fixed at construction and picks the branch in invoke on every call; an index with no
 * branch of its own, such as 7, falls to the else branch.
 */
class StateReducers(private val index: Int) : Function1<Any?, Any> {

  override fun invoke(p1: Any?): Any {
    return when (index) {
      // Registers the module's factory and singleton definitions
      0 -> {
        // Only this branch expects a registry; passing a ScreenState here throws at the cast.
        p1 as InstanceRegistry

        val mod = p1

        // Every definition in this branch uses this same root qualifier, so each registered type
        // has one unqualified binding in the registry.
        val moduleQualifier = DefaultQualifiers.root

        // ConnectionModel is the only definition of kind Factory here and is wrapped in
        // FactoryDefinition; every later one is a Singleton wrapped in FactoryInstance.
        val factoryDefinition = BeanDefinition(
          moduleQualifier,
          ConnectionModel::class,
          null,
          ModuleDefinition.settingsFactory,
          BeanKind.Factory,
          emptyList(),
        )

        val factory = FactoryDefinition(beanDefinition = factoryDefinition)

        // The factory-kind entry is only mapped, never passed to addFactory, whatever mod.enabled
        // is.
        mod.registerMapping(
          factory
        )

        val singletonDefinition = BeanDefinition(
          moduleQualifier,
          ViewModelBinding::class,
          null,
          ModuleDefinition.storageFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory1 = FactoryInstance(beanDefinition = singletonDefinition)

        mod.registerMapping(
          factory1
        )

        // Each singleton is mapped unconditionally but also passed to addFactory only while
        // mod.enabled is true; e.g. with enabled false, SettingsStore is mapped and addFactory is
        // skipped. The same two-step pattern repeats for every singleton below.
        if (mod.enabled) {
          mod.addFactory(factory1)
        }

        val singletonDefinition1 = BeanDefinition(
          moduleQualifier,
          SettingsStore::class,
          null,
          ModuleDefinition.sessionFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory2 = FactoryInstance(beanDefinition = singletonDefinition1)

        mod.registerMapping(
          factory2
        )

        if (mod.enabled) {
          mod.addFactory(factory2)
        }

        val singletonDefinition2 = BeanDefinition(
          moduleQualifier,
          VpnDataFlowProvider::class,
          null,
          ModuleDefinition.mainViewModelFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory3 = FactoryInstance(beanDefinition = singletonDefinition2)

        mod.registerMapping(
          factory3
        )

        if (mod.enabled) {
          mod.addFactory(factory3)
        }

        val singletonDefinition3 = BeanDefinition(
          moduleQualifier,
          FavoritesRepository::class,
          null,
          ModuleDefinition.cacheFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory4 = FactoryInstance(beanDefinition = singletonDefinition3)

        mod.registerMapping(
          factory4
        )

        if (mod.enabled) {
          mod.addFactory(factory4)
        }

        val singletonDefinition4 = BeanDefinition(
          moduleQualifier,
          Middleware::class,
          null,
          ModuleDefinition.dispatcherFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory5 = FactoryInstance(beanDefinition = singletonDefinition4)

        mod.registerMapping(
          factory5
        )

        if (mod.enabled) {
          mod.addFactory(factory5)
        }

        val singletonDefinition5 = BeanDefinition(
          moduleQualifier,
          ServerInfoLoader::class,
          null,
          ModuleDefinition.loggerFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory6 = FactoryInstance(beanDefinition = singletonDefinition5)

        mod.registerMapping(
          factory6
        )

        if (mod.enabled) {
          mod.addFactory(factory6)
        }

        val singletonDefinition6 = BeanDefinition(
          moduleQualifier,
          ServerRepository::class,
          null,
          ModuleDefinition.repositoryFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory7 = FactoryInstance(beanDefinition = singletonDefinition6)

        mod.registerMapping(
          factory7
        )

        if (mod.enabled) {
          mod.addFactory(factory7)
        }

        val singletonDefinition7 = BeanDefinition(
          moduleQualifier,
          VpnDataLoader::class,
          null,
          ModuleDefinition.userFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory8 = FactoryInstance(beanDefinition = singletonDefinition7)

        mod.registerMapping(
          factory8
        )

        if (mod.enabled) {
          mod.addFactory(factory8)
        }

        val singletonDefinition8 = BeanDefinition(
          moduleQualifier,
          AbTestShuntTracker::class,
          null,
          ModuleDefinition.serverListFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory9 = FactoryInstance(beanDefinition = singletonDefinition8)

        mod.registerMapping(
          factory9
        )

        if (mod.enabled) {
          mod.addFactory(factory9)
        }

        val singletonDefinition9 = BeanDefinition(
          moduleQualifier,
          AppClickTracker::class,
          null,
          ModuleDefinition.serverDetailFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory10 = FactoryInstance(beanDefinition = singletonDefinition9)

        mod.registerMapping(
          factory10
        )

        if (mod.enabled) {
          mod.addFactory(factory10)
        }

        // These three entries take their creators from separate factory objects' instance fields
        // instead of ModuleDefinition; Interceptor, OkHttpClient and Retrofit are registered in
        // that order.
        val singletonDefinition10 = BeanDefinition(
          moduleQualifier,
          Interceptor::class,
          null,
          LoggingInterceptorFactory.instance,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory11 = FactoryInstance(beanDefinition = singletonDefinition10)

        mod.registerMapping(
          factory11
        )

        if (mod.enabled) {
          mod.addFactory(factory11)
        }

        val singletonDefinition11 = BeanDefinition(
          moduleQualifier,
          OkHttpClient::class,
          null,
          HttpClientFactory.instance,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory12 = FactoryInstance(beanDefinition = singletonDefinition11)

        mod.registerMapping(
          factory12
        )

        if (mod.enabled) {
          mod.addFactory(factory12)
        }

        val singletonDefinition12 = BeanDefinition(
          moduleQualifier,
          Retrofit::class,
          null,
          RetrofitFactory.instance,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory13 = FactoryInstance(beanDefinition = singletonDefinition12)

        mod.registerMapping(
          factory13
        )

        if (mod.enabled) {
          mod.addFactory(factory13)
        }

        val singletonDefinition13 = BeanDefinition(
          moduleQualifier,
          ServerInfoFlowProvider::class,
          null,
          ModuleDefinition.serverSelectorFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory14 = FactoryInstance(beanDefinition = singletonDefinition13)

        mod.registerMapping(
          factory14
        )

        if (mod.enabled) {
          mod.addFactory(factory14)
        }

        val singletonDefinition14 = BeanDefinition(
          moduleQualifier,
          ChapterStore::class,
          null,
          ModuleDefinition.authServiceFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory15 = FactoryInstance(beanDefinition = singletonDefinition14)

        mod.registerMapping(
          factory15
        )

        if (mod.enabled) {
          mod.addFactory(factory15)
        }

        val singletonDefinition15 = BeanDefinition(
          moduleQualifier,
          SettingsCache::class,
          null,
          ModuleDefinition.connectorFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory16 = FactoryInstance(beanDefinition = singletonDefinition15)

        mod.registerMapping(
          factory16
        )

        if (mod.enabled) {
          mod.addFactory(factory16)
        }

        val singletonDefinition16 = BeanDefinition(
          moduleQualifier,
          ChapterCache::class,
          null,
          ModuleDefinition.pingDefinition,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory17 = FactoryInstance(beanDefinition = singletonDefinition16)

        mod.registerMapping(
          factory17
        )

        if (mod.enabled) {
          mod.addFactory(factory17)
        }

        val singletonDefinition17 = BeanDefinition(
          moduleQualifier,
          AppAttrTracker::class,
          null,
          ModuleDefinition.tunnelFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory18 = FactoryInstance(beanDefinition = singletonDefinition17)

        mod.registerMapping(
          factory18
        )

        if (mod.enabled) {
          mod.addFactory(factory18)
        }

        val singletonDefinition18 = BeanDefinition(
          moduleQualifier,
          Sha1Hasher::class,
          null,
          ModuleDefinition.analyticsFactory,
          BeanKind.Singleton,
          emptyList(),
        )

        val factory19 = FactoryInstance(beanDefinition = singletonDefinition18)

        mod.registerMapping(
          factory19
        )

        if (mod.enabled) {
          mod.addFactory(factory19)
        }

        // The branch yields Unit rather than the registry, so moduleInit is run for its effect on
        // p1 and its result is not read back.
        Unit
      }

      // Status becomes IDLE and every other field keeps its value.
      1 -> {
        p1 as ScreenState

        p1.copy(
          status = LoadStatus.IDLE,
        )
      }

      // Status becomes READY; note that the companion name for this index is clearError.
      2 -> {
        p1 as ScreenState

        p1.copy(
          status = LoadStatus.READY,
        )
      }

      // Works on a single server item, not the screen state, so use reduceListItem with it;
      // reduceState would throw.
      3 -> {
        p1 as ServerInfoDomainModel

        p1.copy(
          isAvailable = true,
        )
      }

      // Only itemStatus changes; the list and flags are carried over unchanged.
      4 -> {
        p1 as ScreenState

        p1.copy(
          itemStatus = ItemStatus.LOADING,
        )
      }

      // Indices 5 and 6 form a pair that set flagA to false and true respectively.
      5 -> {
        p1 as ScreenState

        p1.copy(
          flagA = false,
        )
      }

      6 -> {
        p1 as ScreenState

        p1.copy(
          flagA = true,
        )
      }

      // Sets the two flags together so an item never ends up with both isLoading and isConnected
      // true from this branch.
      8 -> {
        p1 as ServerInfoDomainModel

        p1.copy(
          isLoading = false,
          isConnected = true,
        )
      }

      // The opposite of branch 8: isLoading true and isConnected false, again written in one copy.
      9 -> {
        p1 as ServerInfoDomainModel

        p1.copy(
          isLoading = true,
          isConnected = false,
        )
      }

      else -> {
        // Index 7, the resetAll constant, has no branch of its own and lands here, so it sets
        // flagA to true and changes nothing else; this makes it behave the same as setFlagA.
        p1 as ScreenState

        p1.copy(
          flagA = true,
        )
      }
    }
  }

  /**
   * Valid only for indices whose branch takes and returns a ScreenState (1, 2, 4, 5, 6, 7 and any
   * unlisted index); for 0, 3, 8 or 9 the cast on p1 throws.
   */
  fun reduceState(state: ScreenState) = this(state) as ScreenState
  /**
   * Valid only for indices 3, 8 and 9; any other index casts the item to ScreenState or
   * InstanceRegistry and throws.
   */
  fun reduceListItem(item: ServerInfoDomainModel) = this(item) as ServerInfoDomainModel

  /**
   * One preallocated instance per index from 0 to 9, so callers pick a transformation by name
   * instead of constructing StateReducers with a raw number.
   */
  companion object {
    /**
     * Applied to an InstanceRegistry during module setup, not to screen state.
     */
    val moduleInit = StateReducers(0)

    val clearLoading = StateReducers(1)

    val clearError = StateReducers(2)

    val clearListSelection = StateReducers(3)

    val setLoadingFlag = StateReducers(4)

    val clearFlagA = StateReducers(5)

    val setFlagA = StateReducers(6)

    /**
     * Shares the else branch, so it only sets flagA to true.
     */
    val resetAll = StateReducers(7)

    /**
     * Used by SelectItemReducer in mode 0 as the per-item reducer handed to
     * ConnectionModel.reduceListItemById; it sets isLoading false and isConnected true on that
     * entry.
     */
    val clearListItemRead = StateReducers(8)

    /**
     * Used by SelectItemReducer for every non-zero mode; it sets isLoading true and isConnected
     * false on the matched entry.
     */
    val clearListItemFavorite = StateReducers(9)
  }
}
