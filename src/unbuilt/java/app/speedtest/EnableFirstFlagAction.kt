/*
 * Callable action that emits true on the view model's secondFlow.
 */
package app.speedtest

class EnableFirstFlagAction(private val vm: SpeedTestViewModel) {
    suspend operator fun invoke() {
        vm.appUIManager.secondFlow.emit(true)
    }
}
