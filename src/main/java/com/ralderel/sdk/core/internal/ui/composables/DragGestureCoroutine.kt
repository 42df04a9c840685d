/*
 * Listens for vertical drags and routes each step through DragGestureHandler, which launches a
 * coroutine that adds the step to the shared totalDragDistance and calls onDrag. On drag end, the
 * total is compared with dragThreshold and then reset. On cancel, false is reported and the total
 * is left as it is.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.DragGestureCoroutine(
    dragThreshold: Float,
    onDragEnded: (Boolean) -> Unit,
    totalDragDistance: MutableFloatState,
    coroutineScope: CoroutineScope,
    onDrag: (Float) -> Unit,
) {
    detectVerticalDragGestures(
        onDragEnd = DragEndCallback(
            dragThreshold,
            onDragEnded,
            totalDragDistance,
        ),
        onDragCancel = DragCancelCallback(onDragEnded),
        onVerticalDrag = DragGestureHandler(
            coroutineScope,
            onDrag,
            totalDragDistance,
        ),
    )
}
