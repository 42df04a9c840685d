/*
 * Turns each slider value into a short loading pulse. A value opposite to the current check-in
 * state raises the loading flag, and every emission clears the flag one second later.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import checkin.CheckInState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CheckInStateCollector(
    private val state: State<CheckInState>,
    private val loading: MutableState<Boolean>,
) : FlowCollector<CicoUiState> {

    override suspend fun emit(value: CicoUiState) {
        // A value that already matches the state leaves the flag alone, but the delay and the
        // reset below still run.
        when (value) {
            CicoUiState.CHECKED_OUT -> {
                if (state.value == CheckInState.CHECKED_IN) {
                    loading.value = true
                }
            }
            CicoUiState.CHECKED_IN -> {
                if (state.value == CheckInState.CHECKED_OUT) {
                    loading.value = true
                }
            }
        }
        // the loading flag is cleared again after one second
        delay(1000L)
        loading.value = false
    }
}
