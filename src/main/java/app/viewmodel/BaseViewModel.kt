package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import p5.i0_2

abstract class BaseViewModel<State : UiState, Event : UiEvent, SideEffect : UiSideEffect> : ViewModel() {
    /**
     * The lazy is read at once, so createInitialState runs inside the base constructor, before
     * subclass property initializers have run.
     */
    val stateFlow = MutableStateFlow(lazy { createInitialState() }.value)

    val state: StateFlow<State> = stateFlow.asStateFlow()

    val currentState: State
        get() = state.value

    val eventSharedFlow = MutableSharedFlow<Event>()

    val eventFlow: SharedFlow<Event> = eventSharedFlow.asSharedFlow()

    val sideEffectChannel = Channel<SideEffect>()

    val sideEffectFlow: Flow<SideEffect> = i0_2.v0(sideEffectChannel)

    init {
        // Events go through a shared flow with no replay, so events emitted before this collector
        // subscribes are lost.
        viewModelScope.launch {
            eventFlow.collect { event ->
                handleEvent(event)
            }
        }
    }

    abstract fun createInitialState(): State

    abstract fun handleEvent(event: Event)

    open fun onStateChanged(state: State) {}

    fun setState(reducer: State.() -> State) {
        val newState = currentState.reducer()
        // Runs before the new state is published, so currentState still returns the previous state
        // inside onStateChanged.
        onStateChanged(newState)
        stateFlow.value = newState
    }

    fun sendEvent(event: Event) {
        viewModelScope.launch {
            eventSharedFlow.emit(event)
        }
    }

    fun sendSideEffect(effect: () -> SideEffect) {
        // The lambda runs on the caller's thread; only the send is deferred, and it suspends until
        // a collector takes the effect.
        val effectValue = effect()
        viewModelScope.launch {
            sideEffectChannel.send(effectValue)
        }
    }
}
