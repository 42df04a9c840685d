/*
 * Adds dragAmount to totalDragDistance first and then passes the same amount to onDrag, so the
 * total already includes this step when onDrag runs.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.MutableFloatState

internal suspend fun DragAmountCoroutine(
    dragAmount: Float,
    onDrag: (Float) -> Unit,
    totalDragDistance: MutableFloatState,
) {
    totalDragDistance.floatValue = totalDragDistance.floatValue + dragAmount
    onDrag(dragAmount)
}
