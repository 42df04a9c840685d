package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager

/** Told the new window layout parameters of a dragged overlay. */
interface LayoutParamsListener {
    fun onLayoutParamsUpdated(updatedParams: WindowManager.LayoutParams)
}
