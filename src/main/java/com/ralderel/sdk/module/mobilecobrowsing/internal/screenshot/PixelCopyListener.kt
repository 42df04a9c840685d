/*
 * Gets the result of an asynchronous PixelCopy of a SurfaceView into a bitmap and draws that
 * bitmap onto the shared screenshot canvas at the view's screen position. It then hands the canvas
 * back to the traversal callback so the next view can be drawn.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.PixelCopy
import android.view.SurfaceView
import com.ralderel.sdk.core.internal.utils.RalderelLogger

class PixelCopyListener(val surfaceView: SurfaceView, val bitmap: Bitmap, val canvas:Canvas, val callback: ViewTraversalCallback) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            val viewPositions = IntArray(2)
            this.surfaceView.getLocationOnScreen(viewPositions)
            val paint = Paint()
            // DST_ATOP keeps the pixels already on the canvas inside the copied area and shows
            // copied pixels only where the canvas is transparent.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            if(bitmap.width != 0 && bitmap.height != 0) {
                canvas.drawBitmap(this.bitmap, viewPositions[0].toFloat(), viewPositions[1].toFloat(), paint)

            } else {
                RalderelLogger.logError("f", "Failed to copyPixels from PixelCopy")
            }
        } else {
            StringBuilder(" Result: ").append(copyResult)
            RalderelLogger.logError("f", "Failed to copyPixels from PixelCopy")
        }

        // Reached on success and on failure, so the traversal always goes on to the next view.
        callback.onReceiveValue(canvas)
    }

}
