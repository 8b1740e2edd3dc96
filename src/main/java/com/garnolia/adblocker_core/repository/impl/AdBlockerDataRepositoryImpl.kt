/*
 * Wraps the local-preference, system-settings and app repositories so that each operation returns
 * a Flow of Resource results. Reads and writes of the ad-block flag go to the prefs repository,
 * while DNS setup and cleanup go to the system-settings repository. Failures reach the collector
 * as Resource.Error rather than as thrown exceptions.
 */
package com.garnolia.adblocker_core.repository.impl

import com.garnolia.adblocker_core.AppModel
import com.garnolia.adblocker_core.repository.AdBlockerAppRepository
import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.adblocker_core.repository.AdBlockerLocalPrefsRepository
import com.garnolia.adblocker_core.repository.AdBlockerSystemSettingsRepository
import com.garnolia.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AdBlockerDataRepositoryImpl(
    private val prefsRepository: AdBlockerLocalPrefsRepository,
    private val adBlockerSystemSettingsRepository: AdBlockerSystemSettingsRepository,
    private val adBlockerAppRepository: AdBlockerAppRepository
) : AdBlockerDataRepository {

    override suspend fun getAdBlockerStatus(): Flow<Resource<Boolean>> =
        prefsRepository.getAdBlockStatus().map<Boolean?, Resource<Boolean>> {
            // A stored flag that comes back as null is reported as disabled, so the result is
            // Success(false).
            Resource.Success(it ?: false)
        }.catch { emit(Resource.Error(it)) }

    override suspend fun setAdBlockerStatus(params: Boolean): Flow<Resource<Boolean>> = flow<Resource<Boolean>> {
        try {
            prefsRepository.setAdBlockStatus(params)
            // Success carries true to mark that the write finished, not the value written, so
            // passing false still yields Success(true).
            emit(Resource.Success(true))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun setupDns(): Flow<Resource<Boolean>> = flow<Resource<Boolean>> {
        adBlockerSystemSettingsRepository.setupDNS()
        // This is emitted only after setupDNS returns; if setupDNS throws, the trailing catch
        // emits Error and no Success is sent.
        emit(Resource.Success(true))
    }.catch { emit(Resource.Error(it)) }

    override suspend fun cleanDns(): Flow<Resource<Boolean>> = flow<Resource<Boolean>> {
        adBlockerSystemSettingsRepository.cleanDNS()
        emit(Resource.Success(true))
    }.catch { emit(Resource.Error(it)) }

    override suspend fun getBrowserApps(): Flow<Resource<List<AppModel>>> = flow<Resource<List<AppModel>>> {
        adBlockerAppRepository.getBrowserApp()

        emit(Resource.Success(listOf()))
    }.catch { emit(Resource.Error(it)) }

}
