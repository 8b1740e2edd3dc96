/*
 * Returns the repository's settings flow passed through CollectionUtils.flowOn with Dispatchers.c;
 * collecting it is left to the caller.
 */
package app.settings.usecase

import app.helpers.CollectionUtils
import app.settings.repository.DnsRepository
import app.usecase.ResourceUtils
import xi.Dispatchers

class SettingsFetchUseCase(private val repository: DnsRepository) : ResourceUtils() {
    suspend operator fun invoke() =
        CollectionUtils.flowOn(repository.getSettingsFlow(), Dispatchers.c)

}
