/*
 * Adds each drag amount to targetOffsetY but clamps the result at 0, so the offset never goes
 * negative. For example, 10 plus -25 gives 0.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.MutableFloatState

internal class OffsetYDragLambda(
    private val targetOffsetY: MutableFloatState,
) : Function1<Float, Unit> {
    override fun invoke(dragAmount: Float) {
        targetOffsetY.floatValue = maxOf(0f, targetOffsetY.floatValue + dragAmount)
    }
}
