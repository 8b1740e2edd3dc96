/*
 * Use case that ignores its params and delegates straight to the data repository's cleanDns,
 * yielding a Boolean result type.
 */
package com.garnolia.adblocker_core.use_case

import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.base.BaseUseCase

class CleanDNSSettingsUseCase(
    private val systemSettingsRepository: AdBlockerDataRepository
) : BaseUseCase<Boolean, Any>() {
    override suspend fun buildRequest(params: Any?) = systemSettingsRepository.cleanDns()
}
