/*
 * Reads the last speed test time from the preferences DataStore as a result flow. It reads the
 * same key that saveSpeedTestTime writes. The repository must be a PreferencesRepositoryImpl,
 * because its context is used to reach the DataStore.
 */
package app.analytics

import app.flow.ResultFlow
import app.flow.ResultFlowWrapper
import app.handlers.FlowOptions
import app.mapping.ResultFlowLambda
import app.preferences.PreferenceStore
import app.prefs.PreferenceRepository
import qc.PreferenceStoreHolder
import app.prefs.PreferenceValueFlow
import qc.PreferencesRepositoryImpl
import app.speedtest.SpeedTestRepository

class SpeedTestTimeRepository(val preferenceRepository: PreferenceRepository) :
    SpeedTestRepository {

    override suspend fun getLastSpeedTestTime(): ResultFlow<*> {
        // This cast throws ClassCastException for any other PreferenceRepository, and so does the
        // PreferenceStore cast on the next line if getDataStore returns anything else.
        val context = (preferenceRepository as PreferencesRepositoryImpl).context
        val dataFlow = (PreferenceStoreHolder.getDataStore(context) as PreferenceStore).delegate.data
        // Stored value for the key, mapped and guarded by the error handler
        val valueFlow = PreferenceValueFlow(dataFlow, "speed_test_last_time", 1)
        return ResultFlowWrapper(ResultFlowLambda(valueFlow, 3), FlowOptions(7, null))
    }
}
