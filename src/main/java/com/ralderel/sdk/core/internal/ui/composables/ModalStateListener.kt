/*
 * Serves as a state-change check for a modal bottom sheet, returning true for Hidden and Expanded
 * and false for HalfExpanded. On Hidden it also launches a coroutine that waits 300 ms and sends a
 * back key-down to the hosted view. It then removes the modal's ComposeView from the activity's
 * window manager when one is set.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.ComposeView
import androidx.work.w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compose.ModalCallback
import app.compose.ModalHolder
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
internal class ModalStateListener(val coroutineScope: CoroutineScope, val ralderelView: android.view.View, val onDisposeModal: ModalCallback) : Lambda<kotlin.Boolean>(1), (ModalBottomSheetValue) -> Boolean {

  override fun invoke(state: ModalBottomSheetValue): Boolean = when (state) {
    ModalBottomSheetValue.Hidden -> {
      coroutineScope.launch {
        // The wait runs in the launched coroutine, so the check returns true at once while this
        // cleanup happens later.
        delay(300L)
        // Let the hosted view handle a back press before its sheet is removed
        ralderelView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val callback = onDisposeModal as w0_2
        val holder = callback.b as ModalHolder
        val context: Context = callback.c as ComponentActivity
        // When no ComposeView is attached, nothing is removed from the window.
        if (holder.composeView as ComposeView? != null) {
          (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(holder.composeView as ComposeView)
        }
      }
      true
    }
    ModalBottomSheetValue.Expanded -> true
    ModalBottomSheetValue.HalfExpanded -> false
  }
}
