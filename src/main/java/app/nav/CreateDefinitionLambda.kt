/*
 * Wraps one captured value as a Koin definition function, so resolving it yields that same
 * instance whatever scope or parameters are supplied.
 */
package app.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateDefinitionLambda(
    private val kind: Int,
    private val value: Any?,
) : Function2<Scope, ParametersHolder, Any?> {

    // Every kind hands back the captured instance unchanged.
    fun createDefinition(scope: Scope, params: ParametersHolder): Any? =
        when (kind) {
            0 -> value
            1 -> value
            else -> value
        }

    /**
     * Lets the object act directly as the definition lambda by forwarding to createDefinition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        createDefinition(scope, params)
}
