/*
 * Reacts to where the slider settled. If the slider rests on the state opposite to the current
 * check-in state, the matching check-in or check-out callback runs. If the slider agrees with the
 * current state, nothing is triggered.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.State
import checkin.CheckInState

@OptIn(ExperimentalFoundationApi::class)
class SliderCheckContinuation(
    private val sliderState: AnchoredDraggableState<CicoUiState>,
    private val state: State<CheckInState>,
    private val onCheckIn: () -> Unit,
    private val onCheckOut: () -> Unit,
) {

    fun invoke() {
        when (sliderState.currentValue) {
            CicoUiState.CHECKED_OUT -> {
                if (state.value == CheckInState.CHECKED_IN) {
                    onCheckOut()
                }
            }
            CicoUiState.CHECKED_IN -> {
                if (state.value == CheckInState.CHECKED_OUT) {
                    onCheckIn()
                }
            }
        }
    }
}
