/*
 * Supplies GetVpnServiceStatusUseCase as a Koin-style definition function from a scope and
 * parameters to the use case.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.use_case.GetVpnServiceStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetVpnServiceStatusUseCaseFactory : Function2<Scope, ParametersHolder, GetVpnServiceStatusUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetVpnServiceStatusUseCase {
		// Resolution fails here if the scope has no VpnDataRepository binding; the parameters
		// holder is never read.
		return GetVpnServiceStatusUseCase(scope.get<VpnDataRepository>())
	}
}
