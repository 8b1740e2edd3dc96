/*
 * Wires the VPN core into Koin: the HTTP stack, the Retrofit-generated auth service, mappers,
 * repositories, use cases and the VPN screen's ViewModel. single entries keep one instance per
 * container, factory entries build a fresh one on each request, and the viewModel entry follows
 * its owner's lifecycle. Several entries take a named factory object as the definition, so their
 * construction lies outside this block.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.data.VpnPreferences
import com.garnolia.vpn_core.mapper.ServerDataMapper
import com.garnolia.vpn_core.mapper.ServerDomainMapper
import com.garnolia.vpn_core.remote.AuthService
import com.garnolia.vpn_core.remote.RemoteRepository
import com.garnolia.vpn_core.remote.RemoteRepositoryImpl
import com.garnolia.vpn_core.use_case.GetServerListUseCase
import com.garnolia.vpn_core.use_case.GetVpnServiceStatusUseCase
import com.garnolia.vpn_core.use_case.StartVpnUseCase
import com.garnolia.vpn_core.use_case.StopVpnUseCase
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The VPN core's bindings: the backend client, the repositories, the use cases and the VPN screen's
 * ViewModel. The app supplies the VpnManager, the local repositories and the VpnScreenNavigator.
 */
val vpnCoreModule = module {
    // Interceptor, client and Retrofit are singletons, so the whole app shares one OkHttpClient
    // and one Retrofit instance.
    single<Interceptor>(definition = LoggingInterceptorFactory())
    single<OkHttpClient>(definition = HttpClientFactory())
    single<Retrofit>(definition = RetrofitFactory())
    // Retrofit creates the service from the AuthService interface; keeping it a single means that
    // work is done once.
    single<AuthService> { get<Retrofit>().create(AuthService::class.java) }
    single { ServerDataMapper() }
    single { ServerDomainMapper() }
    single<RemoteRepository> { RemoteRepositoryImpl(get(), get()) }
    single<HashManager> { HashManagerImpl() }
    single<VpnDataRepository>(definition = VpnDataRepositoryFactory)
    // factory rather than single: each injection receives a new manager, as with the four use
    // cases below.
    factory<PermissionDialogManager>(definition = PermissionDialogManagerFactory)
    factory<GetServerListUseCase>(definition = GetServerListUseCaseFactory)
    factory<GetVpnServiceStatusUseCase>(definition = GetVpnServiceStatusUseCaseFactory)
    factory { StartVpnUseCase(get()) }
    factory { StopVpnUseCase(get()) }
    // One cache per container, so every class that injects it sees the same contents.
    single { InMemoryCache() }
    single { VpnPreferences(get()) }
    viewModel {
        // Twelve constructor arguments resolved by type; if any is not declared in a started
        // module, creating the ViewModel throws.
        VpnScreenViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }
}
