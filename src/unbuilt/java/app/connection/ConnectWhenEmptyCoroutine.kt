/*
 * Loads the server list only while the current list is empty, prefixing the flow with LOADING and
 * handling results through ActionHandler type 0.
 */
package app.connection

import kotlinx.coroutines.flow.onStart

class ConnectWhenEmptyCoroutine( private val viewModel: MainViewModel){
    suspend operator fun invoke(){
        if((viewModel.getState() as ScreenState).serverList.isNotEmpty())return
        viewModel.getServerListUseCase()
            .onStart { CollectVpnEventsCoroutine(viewModel).invoke(this) }
            .collect(ActionHandler(viewModel,0))
    }
}
