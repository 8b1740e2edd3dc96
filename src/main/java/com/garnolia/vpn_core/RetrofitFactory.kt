package com.garnolia.vpn_core

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        // Relative endpoint paths resolve against this host. Retrofit requires that a path added
        // here end in '/'. The system property mixvpn.backend.url points runs at another host.
        return Retrofit.Builder()
            .client(scope.get<OkHttpClient>())
            .baseUrl(System.getProperty("mixvpn.backend.url") ?: "https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
