/*
 * Snaps the slider back to its initial anchor once per request, then clears the request flag.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.runtime.MutableState

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class SliderSnapLambda(
    private val shouldSnapIndicator: MutableState<Boolean>,
    private val sliderState: AnchoredDraggableState<CicoUiState>,
    private val initialAnchor: CicoUiState
) {
    suspend operator fun invoke() {
        if (!shouldSnapIndicator.value) return
        // Already at the anchor returns early, so the flag stays set.
        if (sliderState.currentValue == initialAnchor) return

        sliderState.snapTo(initialAnchor)
        // If the snap is cancelled, this line is skipped and the flag stays set.
        shouldSnapIndicator.value = false
    }
}
