package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Exposes the builder's periodic states as LiveData for the UI.
 */
class SwissPassViewModel: ViewModel() {

    internal val stateBuilder = SwissPassMobileStateBuilder()
    val state = MutableLiveData<CustomerData>()

    init {
        // Collection ends when viewModelScope is cancelled in onCleared, which also stops the
        // builder's loop.
        viewModelScope.launch {
            stateBuilder.stateFlow.collect {
                // Setting value must happen on the main thread, which viewModelScope's dispatcher
                // provides.
                state.value = it
            }
        }
    }

    /**
     * Without user interaction, only rebuilds from stored data. Otherwise it schedules an update
     * and rebuilds locally only if none was scheduled and no card is held yet.
     */
    fun refreshBarcode(context: Context, networkPreferred: Boolean, isUserInteraction: Boolean) {
        if (isUserInteraction.not()) {
            // just reset to status quo if not a user interaction
            viewModelScope.launch {
                state.value = stateBuilder.buildState(SwissPassMobileClient2.instance.loadSecurityElement())
            }
            return
        }
        val securityElement = SwissPassMobileClient2.instance.loadSecurityElement()
        val updateScheduled = SwissPassMobileUpdateScheduler.scheduleUpdateNow(context, SwissPassMobileManager.settings, securityElement, networkPreferred)
        if (updateScheduled.not()) {
            if (state.value?.virtualCardId == null) {
                // if there is no virtual card yet, this means that we have no state, and
                // so we should just set the current state from status quo to fill all data
                viewModelScope.launch {
                    state.value = stateBuilder.buildState(securityElement)
                }
            }
        }
    }
}
