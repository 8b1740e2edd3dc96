/*
 * Module-internal use case that ignores its params and delegates to the data repository's
 * getBrowserApps, yielding a list of AppModel.
 */
package com.garnolia.adblocker_core.use_case

import com.garnolia.adblocker_core.AppModel
import com.garnolia.adblocker_core.repository.AdBlockerDataRepository
import com.garnolia.base.BaseUseCase

internal class GetBrowserAppsUseCase(
    private val adBlockerDataRepository: AdBlockerDataRepository
): BaseUseCase<List<AppModel>, Any>() {
    override suspend fun buildRequest(params: Any?) = adBlockerDataRepository.getBrowserApps()
}
