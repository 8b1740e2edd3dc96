package app.adblocker

// Callback that does nothing
internal object NoOpLambda : () -> Unit {
    /**
     * Empty body, for places that need a callback but no action.
     */
    override fun invoke() {}
}
