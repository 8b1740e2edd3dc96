/*
 * Assembles VpnDataRepository as a Koin-style definition, resolving seven collaborators from the
 * scope and handing them to VpnDataRepositoryImpl; the parameters holder is unused.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.data.impl.VpnDataRepositoryImpl
import com.garnolia.vpn_core.local.SecretApiKeyRepository
import com.garnolia.vpn_core.local.VpnMonitoringRepository
import com.garnolia.vpn_core.local.VpnPreferenceRepository
import com.garnolia.vpn_core.mapper.ServerDomainMapper
import com.garnolia.vpn_core.remote.RemoteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VpnDataRepositoryFactory : Function2<Scope, ParametersHolder, VpnDataRepository> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): VpnDataRepository =
		VpnDataRepositoryImpl(
			scope.get<VpnPreferenceRepository>(),
			scope.get<RemoteRepository>(),
			scope.get<SecretApiKeyRepository>(),
			scope.get<VpnMonitoringRepository>(),
			scope.get<VpnManager>(),
			scope.get<HashManager>(),
			scope.get<ServerDomainMapper>(),
		)
}
