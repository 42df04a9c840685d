/*
 * Shows and hides the drop-zone CancelView in its own full-screen window over an activity.
 * alphaSubject is the CancelView's model, so values pushed into it reach the view only while the
 * view is attached. showOrHide with show true wraps the view in a RelativeLayout tagged
 * dropZoneView and adds that window. With show false and animate true, it plays a short upward
 * bump, after which BumpUpRunnable slides the view down, fades it and removes the window. hide
 * ends any drag, hides the view and resets the drag state.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import androidx.core.view.updateLayoutParams
import io.reactivex.rxjava3.subjects.PublishSubject

class OverlayController(context: Context) {
    var startTime: Long = 0
    var endTime: Long = 0
    var dragState = DragState()
    val alphaSubject = PublishSubject.create<Float>()
    val cancelView: CancelView = CancelView(context, alphaSubject.hide())

    fun hide(activity:Activity, ticketAction:TicketActionLambda?,  avatarResetAction:AvatarInvoker?) {
        dragState.isDragging = false
        // The pending runnable must be removed before DragState is replaced below, because the new
        // instance has a fresh handler and no reference to that runnable.
        dragState.dragRunnable?.let { dragState.dragHandler.removeCallbacks(it) }
        showOrHide(activity, false, true)
        // The reset and ticket actions run only when the drag had been overlaid, and DragState()
        // clears every flag before they run.
        if (dragState.wasOverlayed) {
            dragState = DragState()
            avatarResetAction?.invoke()
            ticketAction?.let { it.invoke() }
        }
        // A PublishSubject keeps no value, so this 0 reaches the CancelView only if the view is
        // subscribed, that is attached, at this moment.
        alphaSubject.onNext(0.0f)
    }

    fun showOrHide(activity: Activity, show: Boolean, animate: Boolean) {
        val winMgr = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val v: CancelView = cancelView
        if (show) {
            // Checking attachment stops repeated show calls from adding a second window.
            if (!v.isAttachedToWindow) {
                if (v.parent != null) {
                    (v.parent as ViewGroup).removeView(v)
                }
                if (v.parent != null) {
                    (v.parent as ViewGroup).removeView(v)
                }

                val content = RelativeLayout(v.context).apply {
                    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(v, layoutParams)
                    tag="dropZoneView"
                }

                // FLAG_NOT_TOUCHABLE lets touches pass through to the windows below, so the drop
                // zone does not block the drag.
                val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.RGBA_8888
                )

                winMgr.addView(content, params)
                val vParams = v.layoutParams
                // The RelativeLayout params made the card fill the window; wrapping content
                // instead lets CancelView.onLayout position it.
                vParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                vParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                v.setLayoutParams(vParams)
                v.updateLayoutParams(LayoutParamsConsumer.instance)
            }
        } else {
            v.alpha = 1.0f
            // With animate false, the view is only made fully opaque and stays in its window.
            if (animate) {
                val action = RemoveViewAction(v, winMgr)
                val startY = v.y
                val offscreen = v.resources.displayMetrics.heightPixels.toFloat()
                val fullBump = -100f
                // For example, startY 1680 and heightPixels 1920 give offsetY = (1920 − 1680) −
                // 100 = 140. The view first moves up by 100 over 75 ms, and BumpUpRunnable then
                // animates translationY to 1820.
                val offsetY =  (offscreen - startY)+fullBump
                v.animate().translationYBy(fullBump).setDuration(300L / 4)
                    .withEndAction(BumpUpRunnable(v, startY, offsetY, action)).start()
            }
        }
    }
}
