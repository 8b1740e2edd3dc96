/*
 * Sets the repository's enabled flag and returns its flow passed through flowOn. A null enabled
 * throws NullPointerException before the repository is called.
 */
package app.settings.usecase

import app.helpers.CollectionUtils
import app.settings.repository.DnsRepository
import app.usecase.ResourceUtils
import xi.Dispatchers

class SetSettingEnabledUseCase(private val repository: DnsRepository) : ResourceUtils() {
    suspend operator fun invoke(enabled: Boolean?) =
        CollectionUtils.flowOn(repository.setEnabled(enabled!!), Dispatchers.c)
}
