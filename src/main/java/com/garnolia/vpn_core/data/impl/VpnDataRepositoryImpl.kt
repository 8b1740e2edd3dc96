/*
 * Wraps each VPN data operation in a Flow of Resource and turns exceptions into Resource.Error
 * rather than letting them reach the collector. Device identity and authorization live in the
 * preference store. generateDeviceId creates the id. authorizeDevice derives a SHA-1 token from
 * that id and the secret API key, then stores it. The connect and credential calls read both back
 * later, so they depend on that order. Start and stop go through the VPN manager, and status comes
 * from the monitoring repository's flow; the flow builders are cold, so their work runs again on
 * each collection.
 */
package com.garnolia.vpn_core.data.impl

import com.garnolia.base.Resource
import com.garnolia.vpn_core.HashManager
import com.garnolia.vpn_core.VpnManager
import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.local.SecretApiKeyRepository
import com.garnolia.vpn_core.local.VpnMonitoringRepository
import com.garnolia.vpn_core.local.VpnPreferenceRepository
import com.garnolia.vpn_core.mapper.ServerDomainMapper
import com.garnolia.vpn_core.model.CredentialsRequest
import com.garnolia.vpn_core.model.ProxyInfo
import com.garnolia.vpn_core.model.ServerCredentials
import com.garnolia.vpn_core.model.ServerInfoDomainModel
import com.garnolia.vpn_core.model.VpnStatus
import com.garnolia.vpn_core.remote.RemoteRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

class VpnDataRepositoryImpl(
    private val vpnPreferenceRepository: VpnPreferenceRepository,
    private val remoteRepository: RemoteRepository,
    private val apiKeyRepository: SecretApiKeyRepository,
    private val vpnMonitoringRepository: VpnMonitoringRepository,
    private val vpnManager: VpnManager,
    private val hashManager: HashManager,
    private val domainMapper: ServerDomainMapper
) : VpnDataRepository {

    override suspend fun startVpn(params: ProxyInfo): Flow<Resource<Boolean>> {
        return flow {
            try {
                // The ProxyInfo fields are passed straight through, and success is emitted only if
                // startVpnWithProxy returns without throwing.
                vpnManager.startVpnWithProxy(
                    params.country,
                    params.ip,
                    params.login,
                    params.password
                )
                emit(Resource.Success(true))
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }

    override suspend fun generateDeviceId(): Flow<Resource<String>> {
        return flow {
            try {
                // A stored id is reused, so only the first collection with no saved id creates and
                // saves a new random SHA-1.
                var deviceId = vpnPreferenceRepository.getDeviceId()
                if (deviceId == null) {
                    deviceId = hashManager.getRandomSHA1()
                    vpnPreferenceRepository.saveDeviceId(deviceId)
                }
                emit(Resource.Success(deviceId))
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }

    override suspend fun getServerList(): Flow<Resource<List<ServerInfoDomainModel>>> {
        return flow {
            try {
                val serverList = remoteRepository.getServerList()
                emit(Resource.Success(domainMapper.fromList(serverList)))
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }

    override suspend fun authorizeDevice(): Flow<Resource<Boolean>> {
        return flow {
            try {
                // A device stored as authorized skips the remote call entirely.
                if (vpnPreferenceRepository.getAuthorizationStatus()) {
                    emit(Resource.Success(true))
                } else {
                    val deviceId =
                        vpnPreferenceRepository.getDeviceId() ?: throw IllegalArgumentException()
                    val secretKey = apiKeyRepository.getSecretApiKey()
                    // The token is the SHA-1 of the device id and the secret key joined with no
                    // separator, and is sent together with the plain device id.
                    val actualToken = hashManager.toSHA1("$deviceId$secretKey")
                    val isAuthorized = remoteRepository.authDevice(actualToken, deviceId)
                    if (isAuthorized) {
                        // The token and the flag are stored only when the server accepts it, so a
                        // rejected device goes through the remote check again on the next call.
                        vpnPreferenceRepository.saveToken(actualToken)
                        vpnPreferenceRepository.setAuthorizationStatus(true)
                    }
                    emit(Resource.Success(isAuthorized))
                }
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }

    /**
     * Unlike the other methods this one is not suspend, and it handles failures with the catch
     * operator instead of try/catch.
     */
    override fun connectToVpnServer(serverInfo: ServerInfoDomainModel): Flow<Resource<Boolean>> {
        return flow {
            val deviceId = vpnPreferenceRepository.getDeviceId()
            val token = vpnPreferenceRepository.getToken()
            val isAuthorized = vpnPreferenceRepository.getAuthorizationStatus()

            if (isAuthorized.not()) {
                val authorizationStatus = remoteRepository.authDevice(token, deviceId)
                if (authorizationStatus.not()) {
                    // return@flow ends the flow after the error, so no credentials are fetched and
                    // no connection is started.
                    emit(Resource.Error(IllegalStateException("Not authorized device")))
                    return@flow
                } else {
                    // Only the authorization flag is updated here; the token read above stays as
                    // stored.
                    vpnPreferenceRepository.setAuthorizationStatus(authorizationStatus)
                }
            }

            val serverCredentials =
                remoteRepository.getServerCredentials(token, deviceId, serverInfo.id)
            vpnManager.startVpnWithProxy(serverInfo.country, serverInfo.ip, serverCredentials.login, serverCredentials.password)
            emit(Resource.Success(true))

        }.catch {
            // Any exception thrown upstream becomes a single Error emission, whether from
            // authDevice, getServerCredentials or startVpnWithProxy.
            emit(Resource.Error(it))
        }
    }

    override suspend fun getServerCredentials(params: CredentialsRequest): Flow<Resource<ServerCredentials>> {
        return flow {
            try {
                val deviceId =
                    vpnPreferenceRepository.getDeviceId() ?: throw IllegalArgumentException()
                val token = vpnPreferenceRepository.getToken() ?: throw IllegalArgumentException()
                val credentials = remoteRepository.getServerCredentials(token, deviceId, params.serverId)
                emit(Resource.Success(credentials))
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }

    override suspend fun getVpnStatus(): Flow<Resource<VpnStatus>> {
        return vpnMonitoringRepository.getVpnStatus()
            .map<VpnStatus, Resource<VpnStatus>> {
                // Each status becomes a Success; if the source throws, catch emits one Error and
                // the stream then ends.
                Resource.Success(it)
            }
            .catch {
                emit(Resource.Error(it))
            }
    }

    override suspend fun stopVpn(): Flow<Resource<Boolean>> {
        return flow {
            try {
                vpnManager.stopVpn()
                // Expects the monitor to report exactly one Disabled status
                val status = vpnMonitoringRepository.getVpnStatus()
                    .filter {
                        it == VpnStatus.Disabled
                    }
                    .map {
                        // After the filter this can only yield true, so a successful result always
                        // carries true.
                        it == VpnStatus.Disabled
                    }
                    .single()
                // single suspends until a Disabled status arrives and throws, and so emits an
                // Error, if the source completes with none or sends a second one.
                emit(Resource.Success(status))
            } catch (ex: Exception) {
                emit(Resource.Error(ex))
            }
        }
    }
}
