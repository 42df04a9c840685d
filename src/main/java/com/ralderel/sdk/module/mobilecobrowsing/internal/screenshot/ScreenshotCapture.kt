/*
 * Builds a screenshot by drawing each root window in turn into one shared bitmap. The work is
 * chained through callbacks rather than loops. captureViews takes one RootViewInfo, draws the
 * window's pixels, then walks its SurfaceView and TextureView children with drawNext. It then adds
 * overlays through a mode 1 ScreenshotCallback. Finally a mode 0 ScreenshotCallback calls
 * captureViews again for the next window. PixelCopy replies arrive later on the main looper, so
 * each step moves forward only when its callback fires.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.os.Handler
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ralderel.sdk.core.internal.conversation.ui.MinimizableView
import com.ralderel.sdk.core.internal.webview.BitmapCallback
import com.ralderel.sdk.core.internal.webview.CicoRequirementsSaveContinuation
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayPainter
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import capture.FftUtils

object ScreenshotCapture {

    /**
     * Draws one surface-like view per call and recurses through ViewTraversalCallback; when the
     * iterator is exhausted, the canvas goes to nextCallback.
     */
    fun drawNext(remainingViews: Iterator<*>, viewGroup: View, canvas: Canvas, nextCallback: ScreenshotCallback) {
        if (!remainingViews.hasNext()) {
            nextCallback.onReceiveValue(canvas)
            return
        }
        val view = remainingViews.next() as View

        // In case view is empty, skip screenshotting steps but continue with loop
        if (view.width == 0 || view.height == 0) {
            // Zero-size views are skipped here, which also keeps Bitmap.createBitmap in
            // copySurfaceView from receiving a zero dimension.
            drawNext(remainingViews, viewGroup, canvas, nextCallback)
            return
        }

        val callback = ViewTraversalCallback(remainingViews, viewGroup, nextCallback)

        // Views with this tag are passed over without drawing.
        if (view.tag == "livekitRendererView") {
            callback.onReceiveValue(canvas)
            return
        }

        // GLSurfaceView is a SurfaceView, so it is checked first and sent to the same PixelCopy
        // path.
        val isGlSurfaceView = view is GLSurfaceView
        if (isGlSurfaceView || view is TextureView) {
            if (isGlSurfaceView) {
                this.copySurfaceView(view as SurfaceView, canvas, callback)
            } else {
                val textureView = view as TextureView
                val viewPositions = IntArray(2)
                textureView.getLocationOnScreen(viewPositions)
                textureView.bitmap?.also { bmp ->
                    val paint = Paint()
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                    canvas.drawBitmap(bmp, viewPositions[0].toFloat(), viewPositions[1].toFloat(), paint)
                    // The bitmap comes from TextureView.getBitmap and is drawn only once, so it is
                    // recycled at once.
                    bmp.recycle()
                }
                callback.onReceiveValue(canvas)
            }
        } else if (view is SurfaceView) {
            this.copySurfaceView(view, canvas, callback)
        } else {
            RalderelLogger.logErrorMessage("f", "Type doesn't match required Types: GLSurfaceView, SurfaceView, TextureView. Current Type: " + view.javaClass.simpleName)
            callback.onReceiveValue(canvas)
        }
    }

    /**
     * Copies the surface asynchronously; the listener draws the result and moves the traversal on.
     */
    fun copySurfaceView(surfaceView: SurfaceView, canvas: Canvas, callback: ViewTraversalCallback) {
        // Create a Bitmap from surfaceView content and draw into canvas
        val bitmap: Bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        val valid = surfaceView.holder.surface.isValid
        if (valid) {
            PixelCopy.request(surfaceView, bitmap, PixelCopyListener(surfaceView, bitmap, canvas, callback), Handler(surfaceView.context.mainLooper))
        } else if (!valid) {
            // An invalid surface cannot be copied, so its view is skipped and the traversal
            // continues.
            callback.onReceiveValue(canvas)
        }
    }

    /**
     * Depth-first search that gathers surface-like leaf views in child order; ViewGroups are
     * searched but never added.
     */
    fun collectSurfaceViews(viewGroup: ViewGroup, finalViews: ArrayList<View>) {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is ViewGroup) {
                this.collectSurfaceViews(view, finalViews)
            } else if (view is GLSurfaceView || view is SurfaceView || view is TextureView) {
                finalViews.add(view)
            }
        }

    }

    /**
     * A matching view is added without searching its subtree. The root's own id is checked only
     * when the root is not a ViewGroup.
     */
    fun collectPrivateViews(viewGroup: View, viewIds: Set<Int>, finalViews: ArrayList<View>) {
        if (viewGroup is ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                val view = viewGroup.getChildAt(i)
                if (viewIds.contains(view.id)) {
                    finalViews.add(view)
                } else if (view is ViewGroup) {
                    this.collectPrivateViews(view, viewIds, finalViews)
                }
            }
        } else if (viewIds.contains(viewGroup.id)) {
            finalViews.add(viewGroup)
        }
    }

    /**
     * Handles one root window per call. The next window is reached when canvasCallback fires, and
     * doneCallback gets the bitmap once the iterator is empty.
     */
    fun captureViews(activity: Activity, overlayContainer: OverlayPainter, views: Iterator<*>, resultBitmap: Bitmap, doneCallback: BitmapCallback) {
        if (!views.hasNext()) {
            doneCallback.onReceiveValue(resultBitmap)
            return
        }

        val rootViewInfo = views.next() as RootViewInfo
        val canvasCallback = ScreenshotCallback(activity, overlayContainer, views, doneCallback)

        try {
            // getting all the parameters from the RootViewInfo object
            val rootView = rootViewInfo.view
            val layoutParams = rootViewInfo.layoutParams
            val screenY = rootViewInfo.screenY
            val screenX = rootViewInfo.screenX

            // a root view tagged with a CicoRequirementsSaveContinuation is drawn directly onto the bitmap
            if (rootView.tag is CicoRequirementsSaveContinuation) {
                val canvasTmp = Canvas(resultBitmap)
                canvasTmp.translate(screenX.toFloat(), screenY.toFloat())
                val rect = Rect()
                rootView.getGlobalVisibleRect(rect)
                overlayContainer.drawHighlight(rootView, canvasTmp, rect)
                // Mode 0 expects the bitmap here, not a canvas.
                canvasCallback.onReceiveValue(resultBitmap)
                return
            }

            // A null layoutParams throws here and is handled by the catch below; FLAG_DIM_BEHIND
            // is 0x2, so the masked value equals 2 only when the flag is set.
            if(layoutParams!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND == 2)
            { //check that FLAG_DIM_BEHIND is actually set
                //get alpha value to apply to next view
                val alpha = (255 * layoutParams.dimAmount).toInt()
                val canvasDim = Canvas(resultBitmap)
                canvasDim.drawARGB(
                    alpha,
                    0,
                    0,
                    0
                ) // applies a black overlay (with opacity) on the screenshot
            }

            val canvas = Canvas(resultBitmap)
            // Moves the origin to the window's screen position, for example (0,100) for a window
            // at that offset.
            canvas.translate(screenX.toFloat(), screenY.toFloat())

            // MinimizableView, CobrowsingIndicatorView and the dropZoneView are drawn directly with rootView.draw()
            if (rootView is MinimizableView || rootView is CobrowsingIndicatorView || rootView.tag == "dropZoneView") {
                rootView.draw(canvas)
                canvasCallback.onReceiveValue(resultBitmap)
                return
            }

            // The third argument is true for every window type except TYPE_BASE_APPLICATION.
            FftUtils.captureView(
                rootView,
                activity, !(layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
            ){ copiedPixelsBitmap ->
                val viewPositions = IntArray(2)
                rootViewInfo.view.getLocationOnScreen(viewPositions)
                // Undoes the earlier translate by the view's current location, so the bitmap below
                // lands at its screen position. For example, translating by (0,100) and then
                // (0,-100) returns to the origin, and the bitmap is drawn at (0,100). Surface
                // views are later drawn at their own screen positions, so they line up.
                canvas.translate(
                    0f - viewPositions.get(0),
                    0f - viewPositions.get(1)
                )
                canvas.drawBitmap(
                    copiedPixelsBitmap,
                    viewPositions.get(0).toFloat(),
                    viewPositions.get(1).toFloat(),
                    null
                );

                // go through the view hierarchy of the root view
                val callback = ScreenshotCallback(overlayContainer, rootViewInfo, resultBitmap, canvasCallback)
                val container = rootViewInfo.view
                if (container is ViewGroup) {
                    val finalViews = arrayListOf<View>()
                    collectSurfaceViews(container, finalViews)
                    val iter = finalViews.iterator()
                    drawNext(iter, container, canvas, callback)
                } else {
                    callback.onReceiveValue(canvas)
                }
            }
        }catch(e: Exception){
            // The first exception goes to errorSubject and no callback runs.
            // Once errorSubject has terminated, doneCallback gets the bitmap as drawn so far.
            if (errorSubject.hasThrowable() || errorSubject.hasComplete()) {
                doneCallback.onReceiveValue(resultBitmap)
            } else {
                errorSubject.onError(e)
            }
        }


    }

    /**
     * Shared by every capture, and nothing in this object resets it. After the first error, later
     * failures give back the partial bitmap instead.
     */
    val errorSubject = BehaviorSubject.create<Bitmap>()

}
