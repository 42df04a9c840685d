package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.gestures.c_2
import androidx.compose.foundation.gestures.n_2
import androidx.compose.foundation.gestures.q1_2
import androidx.compose.foundation.gestures.t1_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * All three callbacks share totalDragDistance. The end callback compares it with dragThreshold and
 * then resets it, while the cancel callback always reports false.
 */
internal suspend fun PointerInputScope.DragGestureCoroutine(
    dragThreshold: Float,
    onDragEnded: (Boolean) -> Unit,
    totalDragDistance: MutableFloatState,
    coroutineScope: CoroutineScope,
    onDrag: (Float) -> Unit,
) {
    t1_2.a
    n_2.h(
        this,
        q1_2(
            c_2.f,
            DragGestureHandler(
                coroutineScope,
                onDrag,
                totalDragDistance,
            ),
            DragEndCallback(
                dragThreshold,
                onDragEnded,
                totalDragDistance,
            ),
            DragCancelCallback(onDragEnded),
            null,
        ),
    )
}
