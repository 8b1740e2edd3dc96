package app.ui.premium

/** Swings the animatable between 1 and -1 (count + 1 times), then settles it back to 0. */
class PulseAnimation(
    private val config: ShakeConfig,
    private val animatable: y.e_2
) : suspend (xi.e0_2) -> Unit {

    override suspend fun invoke(scope: xi.e0_2) {
        val iterations = config.count
        if (iterations >= 0) {
            // Runs count + 1 swings starting at 1: count 2 gives 1, -1, 1. A negative count goes
            // straight to 0.
            for (i in 0..iterations) {
                val direction = if (i % 2 == 0) 1f else -1f
                y.e_2.c(animatable, direction, y.f_2.j(config.duration, null, 5), null, 12)
            }
        }
        y.e_2.c(animatable, 0f, null, null, 14)
    }
}
