package app.viewmodel

/**
 * Holds the failure itself, so readers can inspect its type and message.
 */
class ErrorState(
    val throwable: Throwable
) : State()
