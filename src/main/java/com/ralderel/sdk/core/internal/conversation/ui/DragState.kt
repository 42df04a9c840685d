/*
 * Holds the drag flags plus a main-looper handler and its pending runnable. OverlayController
 * resets all of them at once by replacing the whole instance.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.os.Handler
import android.os.Looper

data class DragState(
    var wasOverlayed: Boolean = false,
    val dragHandler: Handler = Handler(Looper.getMainLooper()),
    var dragRunnable: Runnable? = null,
    var isDragging: Boolean = false
)
