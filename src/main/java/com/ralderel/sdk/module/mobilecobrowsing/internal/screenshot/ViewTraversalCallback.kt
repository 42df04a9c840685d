/*
 * Continues the surface-view traversal: each canvas it receives is passed back to drawNext with
 * the same iterator, so views are drawn one at a time.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.graphics.Canvas
import android.view.View
import android.webkit.ValueCallback

class ViewTraversalCallback(val remainingViews: Iterator<*>, val viewGroup: View, val nextCallback: ScreenshotCallback) : ValueCallback<Any> {

    override fun onReceiveValue(canvas: Any?) {
        val captureCanvas = canvas as Canvas
        ScreenshotCapture.drawNext(remainingViews, viewGroup, captureCanvas, nextCallback)
    }
}
