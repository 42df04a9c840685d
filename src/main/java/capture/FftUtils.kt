package capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Copies a window's view into a bitmap for the co-browsing screenshot. */
object FftUtils {

    /**
     * Draws [view] into a new bitmap of its size and hands the bitmap to [onCopied] on the UI
     * thread. [isDialog] is true for windows other than the activity's base window.
     */
    fun captureView(view: View, activity: Activity, isDialog: Boolean, onCopied: (Bitmap) -> Unit) {
        activity.runOnUiThread {
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            onCopied(bitmap)
        }
    }
}
