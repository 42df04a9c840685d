/*
 * Calls onDragEnded(true) only when the accumulated distance is strictly greater than
 * dragThreshold, then resets the total to 0. For example, a threshold of 100 and a total of 100
 * reports false.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.MutableFloatState

internal class DragEndCallback(
    private val dragThreshold: Float,
    private val onDragEnded: (Boolean) -> Unit,
    private val totalDragDistance: MutableFloatState,
) : Function0<Unit> {
    override fun invoke() {
        val shouldDismiss = totalDragDistance.floatValue > dragThreshold
        onDragEnded.invoke(shouldDismiss)
        totalDragDistance.floatValue = 0f
    }
}
