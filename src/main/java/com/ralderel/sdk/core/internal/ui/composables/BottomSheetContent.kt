package com.ralderel.sdk.core.internal.ui.composables

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.work.w0_2
import com.ralderel.sdk.core.internal.utils.RalderelModalBottomSheet as RalderelModal

/**
 * Returns a composable that renders the FrameLayout inside RalderelModal with onDisposeModal.
 */
internal fun BottomSheetContent(thisWrapInBottomSheet: FrameLayout, onDisposeModal: () -> Unit): @Composable () -> Unit = {
  RalderelModal(thisWrapInBottomSheet, onDisposeModal)
}
