/*
 * Watches the slider's current value through snapshotFlow and passes each changed value to a
 * CheckInStateCollector, together with the check-in state and the loading-animation flag. The call
 * suspends until the caller's scope ends.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun sliderAnimationCoroutine(sliderState: AnchoredDraggableState<CicoUiState>, state: State<checkin.CheckInState>, shouldStartLoadingAnimation: MutableState<Boolean>) {
    val sliderValue = snapshotFlow { sliderState.currentValue }
    sliderValue.collect(CheckInStateCollector(state = state, loading = shouldStartLoadingAnimation))
}
