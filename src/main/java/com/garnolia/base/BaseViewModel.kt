/*
 * Provides a base for view models built on an event, state and effect cycle. Events passed to
 * setEvent are emitted on a shared flow, and a coroutine started in init collects that flow and
 * hands each event to handleEvent. setState applies a reducer to the current state, calls
 * saveState, then publishes the result on uiState. setEffect computes its effect at once and sends
 * it over a channel exposed as effect, so each effect reaches only one collector.
 */
package com.garnolia.base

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
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : UiEvent, State : UiState, Effect : UiEffect> : ViewModel() {
    /**
     * createInitialState is called while this base class is being constructed, which is before any
     * subclass properties are initialized.
     */
    val stateFlow = MutableStateFlow(lazy { createInitialState() }.value)

    val uiState: StateFlow<State> = stateFlow.asStateFlow()

    val currentState: State
        get() = uiState.value

    val eventSharedFlow = MutableSharedFlow<Event>()

    val eventFlow: SharedFlow<Event> = eventSharedFlow.asSharedFlow()

    val sideEffectChannel = Channel<Effect>()

    val effect: Flow<Effect> = sideEffectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            eventFlow.collect { event ->
                handleEvent(event)
            }
        }
    }

    abstract fun createInitialState(): State

    abstract fun handleEvent(event: Event)

    open fun saveState(state: State) {}

    fun setState(reducer: State.() -> State) {
        val newState = currentState.reducer()
        // Runs before the new state is published, so currentState still returns the previous state
        // inside saveState.
        saveState(newState)
        stateFlow.value = newState
    }

    fun setEvent(event: Event) {
        viewModelScope.launch {
            eventSharedFlow.emit(event)
        }
    }

    fun setEffect(effect: () -> Effect) {
        val effectValue = effect()
        viewModelScope.launch {
            sideEffectChannel.send(effectValue)
        }
    }
}
