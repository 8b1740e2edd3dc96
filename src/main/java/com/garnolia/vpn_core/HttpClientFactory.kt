/*
 * Builds the OkHttpClient from a Koin Scope, adding the Interceptor resolved from that scope; the
 * ParametersHolder argument is never read.
 */
package com.garnolia.vpn_core

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HttpClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {

        // Connect, read and write each time out after 60 seconds; scope.get throws if the scope
        // has no Interceptor definition.
        return OkHttpClient.Builder()
            .addInterceptor(scope.get<Interceptor>())
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
    }
}
