package app.connection

import app.params.a_2
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

class LoggingInterceptorFactory : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        // Level NONE logs nothing, but the interceptor stays in the chain, so changing only the
        // level turns logging on.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

}
