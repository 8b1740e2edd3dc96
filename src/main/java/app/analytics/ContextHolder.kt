package app.analytics

import android.content.Context
import app.connection.LazyValue

/**
 * Holds a context as a LazyValue with no behaviour beyond storing it.
 */
class ContextHolder(
    val context: Context
) : LazyValue
