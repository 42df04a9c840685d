/*
 * Reads the LayoutParams at invoke time, not at construction, storing x in attachCount and y in
 * detachCount and enabling ActiveViewCounters.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.view.WindowManager
import app.ralderel.overlay.ActiveViewCounters

internal class SaveDragStartAction(private val params: WindowManager.LayoutParams) : () -> Unit {
    override fun invoke() {
        ActiveViewCounters.attachCount.set(params.x)
        ActiveViewCounters.detachCount.set(params.y)
        ActiveViewCounters.enabled = true
    }
}
