/*
 * Provides the position math and the wiring for draggable overlays. makeOverlayDraggable creates
 * the shared Ref state, a main-looper Handler, a long-press runnable and, when none is given,
 * default LayoutParams. It then installs a DragTouchListener on the view and returns the params
 * and the event subject. The listener calls computeEdgeState and computeSnapTarget on its events
 * to tag edges and choose a snap side. recentPositions is one list shared by every overlay in the
 * process.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.graphics.PixelFormat
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.VelocityTracker
import android.view.View
import android.view.WindowManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlin.math.min
import com.ralderel.sdk.core.internal.ui.dragabble.DragRunnable as Area

object OverlayDragUtils {
    /**
     * DragTouchListener appends to it on MOVE, trims it to 9 points and clears it on UP.
     */
    val recentPositions = LinkedList<PointF>()
    /**
     * Computes the screen edge position data for a given widget view.
     *
     * Determines whether the widget is aligned to the top, bottom, start (left)
     * or end (right) of the screen based on its layout parameters and screen dimensions.
     */
    fun computeEdgeState(widgetView: View, x: Int, y: Int, screenWidth: Int, screenHeight: Int): RelativeWidgetPositionData {
        // Edges use exact pixel equality, so a window one pixel away is not at that edge. Example:
        // on a screen 1080 wide with a view 200 wide, isEnd holds only at x == 880.
        val isTop = y == 0
        val isBottom = y == screenHeight - widgetView.height
        val isStart = x == 0
        val isEnd = x == screenWidth - widgetView.width

        return RelativeWidgetPositionData(
            isTop,
            isBottom,
            isStart,
            isEnd
        )
    }

    /**
     * Makes the [overlayView] draggable by attaching a touch listener and managing drag events.
     */
    fun makeOverlayDraggable(
        overlayView: View,
        viewSize: android.util.Size,
        windowUpdater: LayoutParamsConsumer,
        layoutParams: WindowManager.LayoutParams? = null,
        timerEnabled: Boolean = true
    ): DraggableOverlay {
        // One subject per overlay; the listener and the long-press runnable are both given it, and
        // it is returned inside DraggableOverlay.
        val eventSubject = PublishSubject.create<DragEvent>()

        val touchDownRawX = Ref.FloatRef()
        val offsetX = Ref.FloatRef()
        val startX = Ref.IntRef()
        val startY = Ref.IntRef()
        val offsetY = Ref.FloatRef()
        val velocityTrackerRef = Ref.ObjectRef<VelocityTracker?>()
        val isDragged = Ref.BooleanRef()
        // Bound to the main looper, so the delayed long-press runnable runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())

        // When the caller supplies params, that object is used and changed in place by every drag.
        // Otherwise a non-focusable translucent window sized to viewSize is created.
        val layoutParams = layoutParams ?: WindowManager.LayoutParams(
            viewSize.width,
            viewSize.height,
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        val isPendingClick = Ref.BooleanRef()
        // Receives timerEnabled and the same isDragged and isPendingClick holders the listener
        // writes.
        val longPressRunnable = Area(timerEnabled, isDragged, eventSubject, isPendingClick)

        val isDocked = Ref.BooleanRef()
        // dockSubject is passed as null, and viewSize fills the listener's screenSize slot.
        overlayView.setOnTouchListener(
            DragTouchListener(
                overlayView,
                isDragged,
                handler,
                longPressRunnable,
                velocityTrackerRef,
                eventSubject,
                layoutParams,
                startX,
                startY,
                touchDownRawX,
                offsetX,
                offsetY,
                isPendingClick,
                isDocked,
                null,
                viewSize,
                windowUpdater,
            )
        )
        // The third value is an empty Observable.
        return DraggableOverlay(
            layoutParams,
            eventSubject,
            Observable.empty<Any>(),
        )
    }

    fun computeSnapTarget(
        view: View,
        x: Int,
        y: Int,
        screenWidth: Int,
        screenHeight: Int,
        lastX: Float,
        lastY: Float,
    ): GravityAnimData? {
        // Edge tests use the window position x and y; lastX and lastY only choose the side.
        val widgetData = computeEdgeState(view, x, y, screenWidth, screenHeight)

        if (widgetData.atTop ||
            widgetData.atBottom ||
            widgetData.atStart ||
            widgetData.atEnd
        ) {
            // It's already stuck to a side, no snap needed
            return null
        }
        val halfWidth = screenWidth / 2
        val halfHeight = screenHeight / 2
        // On each axis, a point past the middle snaps to the far edge minus the view size,
        // otherwise to 0. Example: 1080 wide, view 200, lastX 700 gives 880.
        val horizontalTarget: Float = if (lastX > halfWidth) (screenWidth - view.width).toFloat() else 0f
        val verticalTarget: Float = if (lastY > halfHeight) (screenHeight - view.height).toFloat() else 0f
        // The axis is the one where the window's top-left corner is nearer a screen side, and ties
        // go vertical. Example: on 1080x1920 with x 100 and y 800, 100 < 800, so the snap is
        // horizontal.
        val distToWidthSide = min(x, screenWidth - x)
        val distToHeightSide = min(y, screenHeight - y)
        val isHorizontalMove = distToWidthSide < distToHeightSide
        return GravityAnimData(
            if (isHorizontalMove) horizontalTarget else verticalTarget,
            isHorizontalMove
        )
    }
}
