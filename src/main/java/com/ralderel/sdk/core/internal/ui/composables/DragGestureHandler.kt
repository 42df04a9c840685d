/*
 * Handles each vertical drag step by launching a new coroutine on coroutineScope, which adds the
 * step to totalDragDistance and then calls onDrag. The PointerInputChange is never read or
 * consumed here, so other handlers still see it.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragGestureHandler(
    private val coroutineScope: CoroutineScope,
    private val onDrag: (Float) -> Unit,
    private val totalDragDistance: MutableFloatState,
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(
        change: PointerInputChange,
        floatValue: Float,
    ) {
        coroutineScope.launch {
            DragAmountCoroutine(
                floatValue,
                onDrag,
                totalDragDistance,
            )
        }
    }
}
