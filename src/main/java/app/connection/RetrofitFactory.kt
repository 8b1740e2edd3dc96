package app.connection

import app.params.a_2
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory : Function2<Scope, a_2, Any> {
    override fun invoke(scope: Scope, params: a_2): Any {
        // Relative endpoint paths resolve against this host. Retrofit requires that a path added
        // here end in '/'.
        return Retrofit.Builder()
            .client(scope.get<OkHttpClient>())
            .baseUrl("https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
