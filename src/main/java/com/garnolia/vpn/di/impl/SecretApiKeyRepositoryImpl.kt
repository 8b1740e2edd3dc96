/*
 * Returns a fixed string as the secret API key, with no lookup.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.vpn_core.local.SecretApiKeyRepository

class SecretApiKeyRepositoryImpl() : SecretApiKeyRepository {
    override suspend fun getSecretApiKey(): String {
        return "YOUR_SECRET_API_KEY"
    }
}
