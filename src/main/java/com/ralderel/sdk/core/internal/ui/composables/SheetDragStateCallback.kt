/*
 * Handles the expanded flag from a drag. When it is true, targetOffsetY is set to maxHeight
 * converted with dpToPx using the view's context, and ModalSheetShowCoroutine is launched on
 * coroutineScope. When it is false, the offset only goes back to 0 and the sheet state is not
 * touched.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import units.dpToPx

internal class SheetDragStateCallback(
    private val maxHeight: Float,
    private val ralderelView: View,
    private val coroutineScope: CoroutineScope,
    private val targetOffsetY: MutableFloatState,
    private val modalBottomSheetState: ModalBottomSheetState,
) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {
        if (expanded) {
            // The offset is assigned before the show coroutine is launched, so the new value is
            // already set when show() begins.
            targetOffsetY.floatValue = maxHeight.dpToPx(ralderelView.getContext())
            coroutineScope.launch {
                ModalSheetShowCoroutine(modalBottomSheetState)
            }
        } else {
            targetOffsetY.floatValue = 0f
        }
    }
}
