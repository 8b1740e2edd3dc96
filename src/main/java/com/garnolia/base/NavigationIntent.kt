/*
 * Describes a navigation request as either a pop of the back stack or a move to a route, and
 * NavigationEffects takes each one from its channel and applies it to the NavController.
 */
package com.garnolia.base

sealed class NavigationIntent {
    /**
     * A null route pops one entry; otherwise the stack pops back to route.
     */
    data class NavigateBack(val route: String?, val inclusive: Boolean) : NavigationIntent()

    class NavigateTo(
        val route: String,
        val popUpToRoute: String?,
        val inclusive: Boolean,
        val isSingleTop: Boolean
    ) : NavigationIntent() {

        /**
         * Requests are equal only when all four fields match, and hashCode mixes those same four.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateTo) return false
            if (route != other.route) return false
            if (popUpToRoute != other.popUpToRoute) return false
            if (inclusive != other.inclusive) return false
            return isSingleTop == other.isSingleTop
        }

        override fun hashCode(): Int {
            var result = route.hashCode()
            result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
            result = 31 * result + (if (inclusive) 1 else 0)
            result = 31 * result + (if (isSingleTop) 1 else 0)
            return result
        }

        override fun toString(): String =
            "NavigateTo(route=$route, popUpToRoute=$popUpToRoute, inclusive=$inclusive, isSingleTop=$isSingleTop)"
    }
}
