package com.ralderel.sdk.core.internal.ui.composables

import android.view.View

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.ralderel.sdk.core.internal.utils.DragHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders a drag handle over a hosted Android view as bottom sheet content through its ColumnScope
 * invoke operator. Drags accumulate in the passed-in offset state, and the sheet is hidden once a
 * drag ends far enough down.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ModalSheetContent(
    private val targetOffsetYDelegate: MutableState<Float>,
    private val ralderelView: View,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    // Content of the ModalBottomSheetLayout: a drag handle on top of the hosted Ralderel view
    @Composable
    operator fun ColumnScope.invoke() {
        // This is ninety-five percent of the screen height in dp, so an 800dp screen gives 800 -
        // 40 = 760. The same value is the drag distance that dismisses the sheet and the view's
        // maximum height.
        val screenHeightDpOffset =
            LocalConfiguration.current.screenHeightDp - (LocalConfiguration.current.screenHeightDp * 0.05f)

        val targetOffsetY = targetOffsetYDelegate
        val view = ralderelView
        val scope = coroutineScope
        val sheetState = modalBottomSheetState

        Box(
            modifier = Modifier
        ) {
            DragHandle(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(1f),
                onDrag = remember(targetOffsetY) {
                    { delta: Float ->
                        targetOffsetY.apply {
                            // Each drag delta adds to the running offset, so the total measures
                            // how far the handle has moved since the last reset.
                            val newDelta = value + delta
                            // Clamping at zero means dragging above the resting position never
                            // makes the offset negative; 10 plus -25 gives 0.
                            value = if (newDelta < 0f) 0f else newDelta
                        }
                    }
                },
                onDragEnded = {
                    scope.launch {
                        // The sheet hides only when the total drag reached the threshold, such as
                        // 770 against 760. Because hide suspends, the reset below runs after
                        // hiding finishes.
                        if (targetOffsetY.value >= screenHeightDpOffset) sheetState.hide()
                        // The reset runs after every drag, hidden or not, so the next drag starts
                        // from zero.
                        targetOffsetY.value = 0f
                    }
                }
            )
            // The factory hands back the same view instance given to the constructor; zIndex 0
            // keeps it beneath the handle, whose zIndex is 1.
            AndroidView(
                factory = { view },
                modifier = Modifier
                    .zIndex(0f)
                    .navigationBarsPadding()
                    // Set the height to fill available space:
                    .fillMaxHeight(1f)
                    .imePadding()
                    .heightIn(max = screenHeightDpOffset.dp)
                    .focusable(enabled = true, interactionSource = null),
            )
        }
    }
}
