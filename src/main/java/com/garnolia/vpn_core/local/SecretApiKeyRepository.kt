/*
 * Declares a single suspending source for the secret API key string.
 */
package com.garnolia.vpn_core.local

interface SecretApiKeyRepository {
    suspend fun getSecretApiKey(): String
}
