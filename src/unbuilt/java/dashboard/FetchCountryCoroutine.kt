/*
 * Reads the "server_country" preference from the VPN preferences DataStore and passes
 * countryCollector, wrapped by n0.f_2, to the resulting flow's a method.
 */
package dashboard

import qc.PreferencesRepositoryImpl
import app.preferences.getDataStore
import app.preferences.readPreference

suspend fun fetchCountry(viewModel: DashboardViewModel) {
    // Throws ClassCastException unless the repository is a PreferencesRepositoryImpl and
    // getDataStore returns a c4.d_2.
    val dataStore = (viewModel.vpnPreferences.repository as PreferencesRepositoryImpl).context.getDataStore() as c4.d_2
    val preferenceFlow = readPreference(dataStore.a.b(), "server_country", 2)
    val collector = countryCollector(viewModel, null)
    preferenceFlow.a(n0.f_2(7, bj.y_2.a, collector))
}
