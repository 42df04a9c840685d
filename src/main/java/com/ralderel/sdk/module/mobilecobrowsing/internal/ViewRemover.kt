/*
 * Detaches a cobrowsing frame view from its parent when run, and does nothing if the view is
 * already detached. Both mode values take the same path.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameView as CobrowsingOverlayView

internal class ViewRemover(private val view: CobrowsingOverlayView, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            // The parent check makes repeated or late runs harmless after the view has already
            // been removed.
            if (view.parent != null) {
                val parent = view.parent as ViewGroup?
                parent!!.removeView(view)
            }
        } else {
            if (view.parent != null) {
                val parent = view.parent as ViewGroup?
                parent!!.removeView(view)
            }
        }
    }
}
