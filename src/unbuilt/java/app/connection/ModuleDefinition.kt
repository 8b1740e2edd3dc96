/*
 * Builds one of several objects, chosen by an index fixed at construction: invoke runs the
 * matching when branch, which resolves that branch's dependencies from the Koin Scope and returns
 * the new object typed as Any. The a_2 argument is never read. The companion holds instances for
 * indices 0 to 16, and the field names do not match what their branch builds; settingsFactory, for
 * example, holds index 7 and so returns a MainViewModel.
 */
package app.connection

import app.tracker.events.AbTestShuntTracker
import app.tracker.events.AppAttrTracker
import app.tracker.events.AppClickTracker
import app.tracker.events.ServerInfoFlowProvider
import app.tracker.events.ServerInfoLoader
import app.tracker.events.VpnDataFlowProvider
import app.tracker.events.VpnDataLoader
import app.vpn.connect.ServerRepository
import auth.AuthService
import auth.ChapterCache
import app.params.a_2
import favorites.FavoritesRepository
import app.util.b
import kotlinx.coroutines.channels.BufferOverflow
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import settings.SettingsCache
import settings.SettingsStore

class ModuleDefinition(private val index: Int) : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        return when (index) {
            0 -> {
                // The repository is resolved although the tracker does not take it
                scope.get<ServerRepository>()
                AbTestShuntTracker()
            }
            1 -> {
                // As in branch 0, the resolved repository is dropped, but resolution still throws
                // here if the scope has no ServerRepository definition.
                scope.get<ServerRepository>()
                AppClickTracker()
            }
            2 -> {
                // Each scope.get() takes its type argument from the constructor parameter it
                // fills, so a signature change changes what is resolved.
                ServerInfoFlowProvider(scope.get())
            }
            3 -> {
                // Retrofit.create returns a generated implementation of the AuthService interface,
                // backed by the Retrofit resolved from the scope.
                scope.get<Retrofit>().create(AuthService::class.java)
            }
            4 -> {
                SettingsCache()
            }
            5 -> {
                ChapterCache(scope.get(), scope.get())
            }
            6 -> {
                scope.get<ServerRepository>()
                AppAttrTracker()
            }
            7 -> {
                // Twelve dependencies are resolved left to right in parameter order; a new
                // constructor parameter needs a matching definition in the scope.
                MainViewModel(
                    scope.get(), scope.get(), scope.get(), scope.get(),
                    scope.get(), scope.get(), scope.get(), scope.get(),
                    scope.get(), scope.get(), scope.get(), scope.get(),
                )
            }
            8 -> {
                Sha1Hasher()
            }
            9 -> {
                ViewModelBinding()
            }
            10 -> {
                SettingsStore()
            }
            11 -> {
                VpnDataFlowProvider(scope.get())
            }
            12 -> {
                FavoritesRepository(scope.get())
            }
            13 -> {
                // Inside also, the value from b is discarded, so the branch still returns the
                // Middleware.
                Middleware().also {
                    b(0, BufferOverflow.DROP_LATEST)
                }
            }
            14 -> {
                ServerInfoLoader(scope.get())
            }
            15 -> {
                ServerRepository(
                    scope.get(), scope.get(), scope.get(), scope.get(),
                    scope.get(), scope.get(), scope.get(),
                )
            }
            else -> {
                // Reached for index 16, held by userFactory, and for any other index outside 0 to
                // 15, negative ones included.
                VpnDataLoader(scope.get())
            }
        }
    }

    companion object {
        @JvmField val serverListFactory = ModuleDefinition(0)
        @JvmField val serverDetailFactory = ModuleDefinition(1)
        @JvmField val serverSelectorFactory = ModuleDefinition(2)
        @JvmField val authServiceFactory = ModuleDefinition(3)
        @JvmField val connectorFactory = ModuleDefinition(4)
        @JvmField val pingDefinition = ModuleDefinition(5)
        @JvmField val tunnelFactory = ModuleDefinition(6)
        @JvmField val settingsFactory = ModuleDefinition(7)
        @JvmField val analyticsFactory = ModuleDefinition(8)
        @JvmField val storageFactory = ModuleDefinition(9)
        @JvmField val sessionFactory = ModuleDefinition(10)
        @JvmField val mainViewModelFactory = ModuleDefinition(11)
        @JvmField val cacheFactory = ModuleDefinition(12)
        @JvmField val dispatcherFactory = ModuleDefinition(13)
        @JvmField val loggerFactory = ModuleDefinition(14)
        @JvmField val repositoryFactory = ModuleDefinition(15)
        @JvmField val userFactory = ModuleDefinition(16)
    }
}
