package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Swipe-to-dismiss effect.
 * Only reacts when the item was dismissed towards the start: resets it, then triggers the delete.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun DismissState.swipeDeleteEffect(onDelete: () -> Unit) {
    // Any other dismiss state, including a swipe towards the end, does nothing.
    if (currentValue != DismissValue.DismissedToStart) return
    // Reset comes first so the row goes back to its unswiped position instead of staying dismissed
    // after onDelete.
    reset()
    onDelete()
}
