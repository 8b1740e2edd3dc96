/*
 * Acts on a server tap according to the current connection status. While a connect or disconnect
 * is in progress, it only emits a wait label as a side effect. Otherwise it cancels both stored
 * jobs and then launches one new job for the chosen server.
 */
package app.connection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.ItemStatus
import server.ServerInfoDomainModel

class HandleServerClickCoroutine(private val viewModel: MainViewModel, private val server: ServerInfoDomainModel){
    suspend operator fun invoke(){
        val s = (viewModel.getState() as ScreenState)
        if(s.vpnServiceStatus == ItemStatus.DISCONNECTING){
            viewModel.emitSideEffect(
                WaitStatusLabelFactory.DISCONNECTING
            )
        } else if(s.vpnServiceStatus == ItemStatus.CONNECTING){
            viewModel.emitSideEffect(
                WaitStatusLabelFactory.CONNECTING
            )
        } else if(s.vpnServiceStatus == ItemStatus.DISCONNECTED){
             // When disconnected, both jobs are cancelled first, so a prior connect or status job
             // cannot keep running beside the new connectJob.
             viewModel.connectJob?.cancel()
             viewModel.statusJob?.cancel()
             viewModel.connectJob = viewModel.viewModelScope.launch{
                ServerConnectFlow(viewModel, server).invoke()
            }
        } else if(s.vpnServiceStatus == ItemStatus.CONNECTED){
           // When connected, the new work is stored in statusJob and runs StartupCoroutine on the
           // main dispatcher.
           viewModel.connectJob?.cancel()
            viewModel.statusJob?.cancel()
             viewModel.statusJob = viewModel.viewModelScope.launch(Dispatchers.Main){
                StartupCoroutine(viewModel,server).invoke()
            }
        }
    }
}
