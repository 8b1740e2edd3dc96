/*
 * Holds a DNS repository and adds no members beyond ResourceUtils.
 */
package app.settings.usecase

import app.settings.repository.DnsRepository
import app.usecase.ResourceUtils

class SystemSettingsProvider(private val systemSettingsRepository: DnsRepository) : ResourceUtils()
