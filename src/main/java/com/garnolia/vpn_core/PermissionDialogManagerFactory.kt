/*
 * Supplies PermissionDialogManager as a Koin-style definition that ignores scope and parameters
 * and builds a new PermissionDialogManagerImpl on each call.
 */
package com.garnolia.vpn_core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionDialogManagerFactory : Function2<Scope, ParametersHolder, PermissionDialogManager> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): PermissionDialogManager = PermissionDialogManagerImpl()
}
