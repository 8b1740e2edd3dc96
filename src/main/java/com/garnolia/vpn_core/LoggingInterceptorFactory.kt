/*
 * Supplies an HttpLoggingInterceptor as an Interceptor; the scope and parameters are not read.
 */
package com.garnolia.vpn_core

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoggingInterceptorFactory : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(scope: Scope, params: ParametersHolder): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // At Level.NONE the interceptor logs nothing, so requests pass through unlogged.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

}
