/*
 * Callable action that emits true on the view model's fourthFlow.
 */
package app.speedtest

class EnableSecondFlagAction(private val vm: SpeedTestViewModel) {
    suspend operator fun invoke() {
        vm.appUIManager.fourthFlow.emit(true)
    }
}
