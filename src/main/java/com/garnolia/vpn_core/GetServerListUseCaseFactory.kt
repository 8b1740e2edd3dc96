/*
 * Supplies GetServerListUseCase as a Koin-style definition, resolving its VpnDataRepository from
 * the given scope and ignoring the passed parameters.
 */
package com.garnolia.vpn_core

import com.garnolia.vpn_core.data.VpnDataRepository
import com.garnolia.vpn_core.use_case.GetServerListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetServerListUseCaseFactory : Function2<Scope, ParametersHolder, GetServerListUseCase> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetServerListUseCase {
		return GetServerListUseCase(scope.get<VpnDataRepository>())
	}
}
