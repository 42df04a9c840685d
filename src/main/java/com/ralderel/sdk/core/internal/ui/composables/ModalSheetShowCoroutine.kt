/*
 * Suspends until show() on the given sheet state returns, so it is meant to run inside a launched
 * coroutine.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ModalSheetShowCoroutine(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
