/*
 * Runs an update step that registers clean-up actions, then runs every action in order even when
 * some fail. The first failure is rethrown at the end, and any later failures are attached to it
 * as suppressed exceptions.
 */
package app.connection

class Middleware : DataInitializer {
    suspend fun runAll(
        list: List<*>,
        api: z3.b0_2
    ) {
        val arrayList = ArrayList<suspend () -> Unit>()

        // The update step fills the list with clean-up actions to run afterwards
        api.a(z3.g_2(list, arrayList, null))

        var result: Throwable? = null

        for (element in arrayList) {
            try {
                element()
            } catch (th: Throwable) {
                if (result == null) {
                    result = th
                } else {
                    result.addSuppressed(th)
                }
            }
        }

        if (result != null) {
            throw result
        }
    }
}
