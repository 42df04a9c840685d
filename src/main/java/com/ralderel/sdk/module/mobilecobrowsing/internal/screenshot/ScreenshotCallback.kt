/*
 * Continuation for the screenshot pipeline with two modes. Mode 0 goes on to capture the next root
 * window into the shared bitmap. Mode 1 runs after one root window's surface views are drawn. It
 * paints privacy icons and highlights over that window and then passes the bitmap on, usually to a
 * mode 0 instance. The fields are typed Any and cast in onReceiveValue, so each mode needs the
 * matching constructor.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.webkit.ValueCallback
import com.ralderel.sdk.core.internal.webview.BitmapCallback
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayPainter
import app.util2.AppHelpers

class ScreenshotCallback : ValueCallback<Any> {

    /**
     * 0 is set by the Activity constructor and 1 by the RootViewInfo constructor; onReceiveValue
     * takes the else branch for any value other than 0.
     */
    val mode: Int
    val activityOrRootView: Any
    val overlayContainer: OverlayPainter
    val iteratorOrBitmap: Any
    val doneCallback: ValueCallback<in Bitmap>

    constructor(activity: Activity, overlayContainer: OverlayPainter, views: Iterator<*>, doneCallback: BitmapCallback) {
        this.mode = 0
        this.activityOrRootView = activity
        this.overlayContainer = overlayContainer
        this.iteratorOrBitmap = views
        this.doneCallback = doneCallback
    }

    constructor(overlayContainer: OverlayPainter, rootViewInfo: RootViewInfo, resultBitmap: Bitmap, doneCallback: ValueCallback<in Bitmap>) {
        this.mode = 1
        this.overlayContainer = overlayContainer
        this.activityOrRootView = rootViewInfo
        this.iteratorOrBitmap = resultBitmap
        this.doneCallback = doneCallback
    }

    /**
     * The argument must be a Bitmap in mode 0 and a Canvas in mode 1, or the cast throws.
     */
    override fun onReceiveValue(canvas: Any?) {
        if (mode == 0) {
            val activity = activityOrRootView as Activity
            val views = iteratorOrBitmap as Iterator<*>
            val resultBitmap = canvas as Bitmap
            val done = doneCallback as BitmapCallback

            ScreenshotCapture.captureViews(activity, overlayContainer, views, resultBitmap, done)
        } else {
            val rootViewInfo = activityOrRootView as RootViewInfo
            val resultBitmap = iteratorOrBitmap as Bitmap
            val resultCanvas = canvas as Canvas
            val rootView = rootViewInfo.view

            // Views whose ids are keys here get an icon drawn over their visible area.
            val set = overlayContainer.viewIds.keys
            if (set.isNotEmpty()) {
                val finalViews = arrayListOf<View>()
                ScreenshotCapture.collectPrivateViews(rootView, set, finalViews)
                finalViews.forEach { view ->
                    val rect = Rect()
                    val viewPositions = IntArray(2)
                    view.getDrawingRect(rect)
                    // After this call, rect holds the view's visible area in global coordinates,
                    // and views that are not visible on screen are skipped.
                    val visible = view.getGlobalVisibleRect(rect)
                    if (view.visibility == View.VISIBLE && visible) {
                        view.getLocationInWindow(viewPositions)
                        overlayContainer.drawIcon(viewPositions, rect, resultCanvas)
                    }
                }
            }

            val rects = overlayContainer.rects
            if (rects.isNotEmpty()) {
                rects.keys.forEach { wholeScreenshotRect ->
                    val rectPositions = intArrayOf(0, 0)
                    // Only the key's width and height are used, and the icon is drawn from the
                    // bitmap's origin (0,0).
                    val finalRect = Rect(0, 0, wholeScreenshotRect.width, wholeScreenshotRect.height)
                    val canvas = Canvas(resultBitmap)
                    overlayContainer.drawIcon(rectPositions, finalRect, canvas)
                }
            }

            val views = overlayContainer.views
            if (views.isNotEmpty()) {
                for (view in views.keys) {
                    val canvas = Canvas(resultBitmap)
                    val visibleRect = Rect()
                    if (view != null && view.height > 1 && AppHelpers.isEffectivelyVisible(view) && rootView != null) {
                        // A view outside this root window is skipped unless rootView is found
                        // among its ancestors, so each window highlights only its own views.
                        if (view != rootView && view.rootView != rootView) {
                            var parent = view.parent
                            var isChildOfRootView = false

                            while (parent != null) {
                                if (parent == rootView) {
                                    isChildOfRootView = true
                                    break
                                }

                                parent = parent.parent
                            }

                            if (!isChildOfRootView) {
                                continue
                            }
                        }

                        if (view.getGlobalVisibleRect(visibleRect)) {
                            overlayContainer.drawHighlight(view, canvas, visibleRect)
                        }
                    }
                }
            }
            // The finished bitmap goes to the continuation, usually the mode 0 callback that
            // captures the next window.
            doneCallback.onReceiveValue(resultBitmap)
        }
    }
}
