/*
 * Keeps VPN session state in a key-value preference store: device id, server token, authorization
 * flag, session start time, first-start flag and the last connected server. getDeviceId creates
 * and saves a random SHA1 id on first use. getToken uses that same id to derive a fallback token
 * when none is saved. A server is written as six separate keys and read back only when all six are
 * present.
 */
package com.garnolia.vpn.di.impl

import com.garnolia.local_preferences.PreferenceRepository
import com.garnolia.vpn_core.HashManager
import com.garnolia.vpn_core.local.SecretApiKeyRepository
import com.garnolia.vpn_core.local.VpnPreferenceRepository
import com.garnolia.vpn_core.model.ServerInfoDataModel

class VpnPreferenceRepositoryImpl(
    private val preferenceRepository: PreferenceRepository,
    private val hashManager: HashManager,
    private val secretApiKeyRepository: SecretApiKeyRepository
) : VpnPreferenceRepository {

    /**
     * The six SERVER_* keys together hold one ServerInfoDataModel. Renaming any of them makes
     * servers saved earlier read back as null.
     */
    companion object {
        private const val SERVER_TOKEN_KEY = "server_token"
        private const val DEVICE_ID_KEY = "device_id"
        private const val AUTHORIZATION_STATUS_KEY = "device_authorization"
        private const val SERVICE_START_TIME_KEY = "vpn_start_session"
        private const val SERVER_ID_KEY = "server_id"
        private const val SERVER_GATEWAY_KEY = "server_gateway"
        private const val SERVER_IS_FREE_KEY = "server_is_free"
        private const val SERVER_ISO_KEY = "server_iso"
        private const val SERVER_COUNTRY_KEY = "server_country"
        private const val SERVER_REAL_IP_KEY = "server_real_ip"
        private const val FIRST_TIME_VPN_START_KEY = "first_time_vpn_start"
    }

    /**
     * Returns the stored id. If none is stored, it generates a random SHA1 value, saves it inside
     * apply and returns it, since apply yields the string itself. Later calls, and getToken, then
     * see the same id.
     */
    override suspend fun getDeviceId(): String =
        preferenceRepository.readString(DEVICE_ID_KEY)
            ?: hashManager.getRandomSHA1().apply {
                preferenceRepository.save(DEVICE_ID_KEY, this)
            }

    // Without a stored token, one is derived from the device id and the secret API key.
    override suspend fun getToken(): String =
        preferenceRepository.readString(SERVER_TOKEN_KEY)
            ?: secretApiKeyRepository.getSecretApiKey().let { secretApiKey ->
                hashManager.toSHA1(getDeviceId() + secretApiKey)
            }

    /**
     * A missing value reads as false, so the device counts as unauthorized until
     * setAuthorizationStatus(true) is called.
     */
    override suspend fun getAuthorizationStatus(): Boolean =
        preferenceRepository.readBoolean(AUTHORIZATION_STATUS_KEY) ?: false

    override suspend fun setAuthorizationStatus(status: Boolean) {
        preferenceRepository.save(AUTHORIZATION_STATUS_KEY, status)
    }

    /**
     * Overwrites any id that getDeviceId generated. Unless a token has been saved, getToken will
     * derive its fallback from this new id.
     */
    override suspend fun saveDeviceId(deviceId: String) {
        preferenceRepository.save(DEVICE_ID_KEY, deviceId)
    }

    override suspend fun saveToken(token: String) {
        preferenceRepository.save(SERVER_TOKEN_KEY, token)
    }

    override suspend fun saveServiceStartTime(params: Long) {
        preferenceRepository.save(SERVICE_START_TIME_KEY, params)
    }

    /**
     * Returns null until saveServiceStartTime has stored a value.
     */
    override suspend fun getServiceStartTime(): Long? =
        preferenceRepository.readLong(SERVICE_START_TIME_KEY)

    /**
     * Each nested let returns null as soon as one key is missing. For example, if only the id and
     * gateway were stored, the result is null, not a partly filled model. The gateway key supplies
     * the model's ip.
     */
    override suspend fun getLastConnectedVpnServer(): ServerInfoDataModel? =
        preferenceRepository.readInt(SERVER_ID_KEY)?.let { id ->
            preferenceRepository.readString(SERVER_GATEWAY_KEY)?.let { ip ->
                preferenceRepository.readBoolean(SERVER_IS_FREE_KEY)?.let { isFree ->
                    preferenceRepository.readString(SERVER_ISO_KEY)?.let { iso ->
                        preferenceRepository.readString(SERVER_COUNTRY_KEY)?.let { country ->
                            preferenceRepository.readString(SERVER_REAL_IP_KEY)?.let { realIp ->
                                ServerInfoDataModel(
                                    id = id,
                                    ip = ip,
                                    isFree = isFree,
                                    iso = iso,
                                    country = country,
                                    realIp = realIp
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Saves the fields one by one, with ip going under the gateway key. The store's results are
     * not checked, and the method always returns true.
     */
    override suspend fun setLastConnectedVpnServer(
        serverInfo: ServerInfoDataModel
    ): Boolean {
        preferenceRepository.save(SERVER_ID_KEY, serverInfo.id)
        preferenceRepository.save(SERVER_GATEWAY_KEY, serverInfo.ip)
        preferenceRepository.save(SERVER_IS_FREE_KEY, serverInfo.isFree)
        preferenceRepository.save(SERVER_ISO_KEY, serverInfo.iso)
        preferenceRepository.save(SERVER_COUNTRY_KEY, serverInfo.country)
        preferenceRepository.save(SERVER_REAL_IP_KEY, serverInfo.realIp)
        return true
    }

    /**
     * A missing key means true. After setNotFirstTimeVpnStart stores false, this returns false,
     * and no method here sets it back to true.
     */
    override suspend fun isFirstTimeVpnStart(): Boolean =
        preferenceRepository.readBoolean(FIRST_TIME_VPN_START_KEY) ?: true

    override suspend fun setNotFirstTimeVpnStart() {
        preferenceRepository.save(FIRST_TIME_VPN_START_KEY, false)
    }
}
