/*
 * Turns raw touch events on an overlay window into drag, fling, snap, dock and click behavior. All
 * gesture state lives in Ref holders shared with makeOverlayDraggable and the long-press runnable,
 * so it outlives a single onTouch call. DOWN records the start position and arms the long-press
 * timer. MOVE moves the window with the finger and marks a drag once the finger has travelled more
 * than 16 px. UP flings or snaps the window with animators, undocks it, or performs a click. Each
 * phase can publish a DragEvent subclass carrying the window position and its edge state on
 * eventSubject.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.util.Size
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.widget.DragAnimatorListener
import kotlin.ranges.coerceIn
import com.ralderel.sdk.core.internal.utils.getRealDisplaySize
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as DragInterpolator
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import com.ralderel.sdk.core.internal.ui.dragabble.DragRunnable as Area
import app.ralderel.overlay.ActiveViewCounters

/**
 * During one press-drag-release cycle, `onTouch` receives:
 * 1. ACTION_DOWN
 * 2. ACTION_MOVE (zero, one or more)
 * 3. ACTION_UP or ACTION_CANCEL
 */
internal class DragTouchListener(
    val overlayView: View,
    val isDragged: Ref.BooleanRef,
    val handler: Handler,
    val longPressRunnable: Area,
    val velocityTrackerRef: Ref.ObjectRef<VelocityTracker?>,
    val eventSubject: PublishSubject<DragEvent>,
    val layoutParams: WindowManager.LayoutParams,
    val startX: Ref.IntRef,
    val startY: Ref.IntRef,
    val touchDownRawX: Ref.FloatRef,
    val offsetX: Ref.FloatRef,
    val offsetY: Ref.FloatRef,
    val isPendingClick: Ref.BooleanRef,
    val isDocked: Ref.BooleanRef,
    val dockSubject: PublishSubject<MinimizeEvent>?,
    val screenSize: Size,
    val windowUpdater: LayoutParamsConsumer,
) : View.OnTouchListener {
    /**
     * Returns true for DOWN, MOVE, UP and CANCEL so the view keeps receiving the rest of the
     * gesture; any other masked action, such as a secondary pointer, returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // One list from OverlayDragUtils shared by every listener; MOVE keeps it at no more than 9
        // recent raw finger points.
        val recentPositions = OverlayDragUtils.recentPositions
        val view = overlayView
        // Read again on every event; its x and y are the full display size used for edge tests,
        // clamping and the docked positions.
        val screenRealSize = getRealDisplaySize(view.context)
        val action = event.actionMasked
        // These locals point to the same Ref objects as the fields, so writes through them are
        // seen by the long-press runnable and by later events.
        val isDragged = isDragged
        val handler = handler
        val longPressRunnable = longPressRunnable
        val velocityTrackerRef = velocityTrackerRef
        val eventSubject = eventSubject
        val layoutParams = layoutParams
        val startX = startX
        val startY = startY
        val touchDownRawX = touchDownRawX
        val offsetX = offsetX
        val offsetY = offsetY
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset before the long-press timer is armed, since the runnable was built with
                // this same isDragged holder.
                isDragged.element = false
                // Unless a MOVE beyond 16 px, an UP or a CANCEL removes it first,
                // longPressRunnable runs on the handler after the system long-press timeout.
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                // A fresh tracker for each gesture, seeded with the DOWN sample; UP and CANCEL
                // recycle it.
                velocityTrackerRef.element = VelocityTracker.obtain()
                velocityTrackerRef.element?.addMovement(event)

                val position = Point(event.rawX.toInt(), event.rawY.toInt())
                val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                // Unlike the later events, this one carries the raw finger point rather than the
                // window position, together with the window's edge state.
                eventSubject.onNext(DragFinishEvent(position, relativePositionData))

                startX.element = layoutParams.x
                startY.element = layoutParams.y
                touchDownRawX.element = event.rawX

                // Offset is window origin minus finger, so rawX + offsetX later gives the window x
                // that keeps the same spot of the view under the finger. Example: window x 300,
                // finger 350 gives -50; the finger at 420 puts the window at 370.
                offsetX.element = startX.element - event.rawX
                offsetY.element = startY.element - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Every MOVE is recorded, whether or not a drag has started; past 9 entries the
                // oldest is dropped.
                recentPositions.addLast(PointF(event.rawX, event.rawY))
                if (recentPositions.size > 9) recentPositions.removeFirst()
                // Because offsetX = startX - downRawX, the x term reduces to rawX minus the down
                // point, so this is the finger's straight-line travel since DOWN. Example: down at
                // (100,200), now at (110,213) gives sqrt(100 + 169) ≈ 16.4, just over the
                // threshold.
                val moveDistance = sqrt((event.rawX + offsetX.element - startX.element).pow(2) + (event.rawY + offsetY.element - startY.element).pow(2))
                // Once set, isDragged stays true for the rest of the gesture, even if the finger
                // returns near its start.
                if (moveDistance > 16f) {
                    isDragged.element = true
                    handler.removeCallbacks(longPressRunnable)
                    // Disable the pending click on move action
                    isPendingClick.element = false
                    // A docked widget dragged more than 30px horizontally gets undocked
                    if (isDocked.element && abs(event.rawX - touchDownRawX.element) > 30) {
                        isDocked.element = false
                        // A null dockSubject, as makeOverlayDraggable passes, still undocks the
                        // state but publishes nothing.
                        dockSubject?.let { subject ->
                            val dockFromRight = touchDownRawX.element > screenSize.width * 0.75f
                            subject.onNext(MinimizeEvent(false, !dockFromRight))
                        }
                    }
                }

                // the overlay follows the finger until 3/4 of it is off the screen
                val rootView = view
                val screenWidth = rootView.resources.displayMetrics.widthPixels
                val viewLocation = IntArray(2)
                rootView.getLocationOnScreen(viewLocation)
                val x = viewLocation[0]
                // Counts the view's pixels lying outside the screen horizontally, from its
                // on-screen location. Example: a view 200 wide at x -120 has 120 px off the left
                // edge.
                val offScreenWidth = when {
                    x < 0 -> -x
                    x + rootView.width > screenWidth -> x + rootView.width - screenWidth
                    else -> 0
                }
                // The fraction off-screen is capped at 1, and a zero-width view counts as fully on
                // screen. Example: 120 / 200 = 0.6.
                val offsetPercentage = if (rootView.width > 0) offScreenWidth.toFloat() / rootView.width.toFloat() else 0f
                val offsetPercentageAdjusted = if (offsetPercentage > 1) 1f else offsetPercentage

                // Below 0.75 the window follows the finger even before the 16 px drag threshold.
                // At 0.75 or more, as with x -160 for a width of 200, this MOVE leaves the window
                // where it is.
                if (offsetPercentageAdjusted < 0.75f) {
                    val targetX = event.rawX + offsetX.element
                    val targetY = event.rawY + offsetY.element

                    layoutParams.x = targetX.toInt()
                    layoutParams.y = targetY.toInt()

                    // Changing the fields alone does not move the window; the params must go
                    // through windowUpdater.
                    windowUpdater.applyLayoutParams(layoutParams)

                    val position = Point(layoutParams.x, layoutParams.y)
                    val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                    // Published only when the window was actually repositioned, with its new
                    // coordinates.
                    eventSubject.onNext(DragBeginEvent(position, relativePositionData))

                }
                // Before the drag threshold only the DOWN sample is in the tracker, so small
                // jitter does not feed the fling velocity.
                if (isDragged.element) {
                    velocityTrackerRef.element?.addMovement(event)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)

                // A docked widget touched away from the screen sides only resets the gesture state
                if (isDocked.element && touchDownRawX.element in (screenSize.width * 0.2f)..(screenRealSize.x - (screenSize.width * 0.2f))) {
                    recentPositions.clear()
                    // Disable the pending click on move action
                    isPendingClick.element = false
                    velocityTrackerRef.element?.recycle()
                    return true
                }

                // Rage-click score over the recent positions; the score is not used further
                val screenWidth = screenRealSize.x.toFloat()
                if (recentPositions.size >= 9) {
                    val lastX = recentPositions.last.x
                    if (lastX <= 90f || screenWidth - lastX <= 90f) {
                        val firstY = recentPositions.first.y
                        val maxDeviation = recentPositions.maxOf { abs(it.y - firstY) }.toDouble()
                        val threshold = firstY * 0.04
                        val rageClickScore = when {
                            maxDeviation < threshold -> -1
                            maxDeviation == threshold -> 0
                            else -> 1
                        }
                    }
                }
                // A finished drag of an undocked window either flings or snaps. The release
                // position is first stored in ActiveViewCounters, with x in attachCount and y in
                // detachCount.
                if (isDragged.element && !isDocked.element) {
                    ActiveViewCounters.attachCount.set(layoutParams.x)
                    ActiveViewCounters.detachCount.set(layoutParams.y)
                    ActiveViewCounters.enabled = true

                    val xVelocity: Float
                    val yVelocity: Float

                    val velocityTracker = velocityTrackerRef.element
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event)
                        // Units of 1000 ms give pixels per second on both axes.
                        velocityTracker.computeCurrentVelocity(1000) // pixels per second
                        xVelocity = velocityTracker.xVelocity
                        yVelocity = velocityTracker.yVelocity
                    } else {
                        xVelocity = 0f
                        yVelocity = 0f
                    }

                    velocityTrackerRef.element?.recycle()

                    // A fling needs more than 1000 px/s on at least one axis; slower releases snap
                    // by position instead.
                    val shouldAccelerate = abs(xVelocity) > 1000 || abs(yVelocity) > 1000
                    if (shouldAccelerate) {
                        val saveDragStartState = SaveDragStartAction(layoutParams)
                        val xAccelerationDuration = 0.1
                        val yAccelerationDuration = 0.1
                        // The landing point projects 0.1 s of travel at the release velocity, then
                        // clamps so the window stays fully on the display; coerceIn throws if the
                        // view is wider or taller than the display. Example: x 300 at 2000 px/s
                        // gives 500.
                        val targetX = (layoutParams.x + (xVelocity * xAccelerationDuration).toInt()).coerceIn(0, screenRealSize.x - view.width)
                        val targetY = (layoutParams.y + (yVelocity * yAccelerationDuration).toInt()).coerceIn(0, screenRealSize.y - view.height)

                        // The projected point only chooses the snap side. A null result means the
                        // window already touches an edge, so both projected coordinates are used
                        // unchanged.
                        val gravityAnimData = OverlayDragUtils.computeSnapTarget(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y, targetX.toFloat(), targetY.toFloat())

                        // Only the snapped axis takes endValue; the other axis keeps its projected
                        // target, so each animator always has an end point.
                        val targetX2 = if (gravityAnimData != null) {
                            if (gravityAnimData.isHorizontalGravity) gravityAnimData.endValue else targetX.toFloat()
                        } else {
                            targetX.toFloat()
                        }
                        val targetY2 = if (gravityAnimData != null) {
                            if (!gravityAnimData.isHorizontalGravity) gravityAnimData.endValue else targetY.toFloat()
                        } else {
                            targetY.toFloat()
                        }

                        // Both animators write into the same layoutParams object, one field each,
                        // and each frame applies the whole object.
                        val xAnimator = ValueAnimator.ofFloat(layoutParams.x.toFloat(), targetX2)
                            .apply {
                                addUpdateListener(
                                    DragAnimatorUpdateListener(
                                        params = layoutParams,
                                        view = view,
                                        update = windowUpdater,
                                        mode = 0,
                                    )
                                )
                            }
                        val yAnimator = ValueAnimator.ofFloat(layoutParams.y.toFloat(), targetY2)
                            .apply {
                                addUpdateListener(
                                    DragAnimatorUpdateListener(
                                        params = layoutParams,
                                        view = view,
                                        update = windowUpdater,
                                        mode = 1,
                                    )
                                )
                            }
                        val velocity = kotlin.math.hypot(xVelocity, yVelocity)
                        fun calculateDuration(velocity: Float): Long =
                            (1000L / velocity).toLong() * 1000L // Adjust based on velocity
                        val minDuration = 250L
                        val maxDuration = 500L
                        val calculatedDuration = calculateDuration(velocity)
                        // The duration is held within 250 to 500 ms.
                        val animationDuration = when {
                            calculatedDuration < minDuration -> minDuration // Minimum duration
                            calculatedDuration > maxDuration -> maxDuration // Maximum duration
                            else -> calculatedDuration
                        }

                        // Runs both axes together under one interpolator and duration;
                        // SaveDragStartAction goes to DragAnimatorListener together with 5.
                        AnimatorSet()
                            .apply {
                                interpolator = DragInterpolator()
                                duration = animationDuration
                                playTogether(xAnimator, yAnimator)
                                addListener(DragAnimatorListener(saveDragStartState, 5))
                                start()
                            }

                    } else {
                        // A slow release snaps over a fixed 500 ms toward the side picked from the
                        // finger's raw position. Nothing is animated when computeSnapTarget
                        // returns null because the window already touches an edge.
                        val saveDragEndState = SaveDragEndAction(layoutParams)
                        val gravityAnimData = OverlayDragUtils.computeSnapTarget(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y, event.rawX, event.rawY)

                        if (gravityAnimData != null) {
                            // Starts from the current value of whichever axis GravityAnimData
                            // names, so the first frame does not jump.
                            val fromValue = if (gravityAnimData.isHorizontalGravity) layoutParams.x.toFloat() else layoutParams.y.toFloat()
                            ValueAnimator
                                .ofFloat(fromValue, gravityAnimData.endValue)
                                .apply {
                                    interpolator = DragInterpolator()
                                    duration = 500L
                                    addUpdateListener(DragAnimatorUpdateListener(gravityAnimData, layoutParams, windowUpdater))
                                    addListener(DragAnimatorListener(saveDragEndState, 4))
                                    start()
                                }
                        }
                    }
                    // Reports the position at release, which is the start value of any animation
                    // just launched, not where it will stop.
                    val position = Point(layoutParams.x, layoutParams.y)
                    val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                    eventSubject.onNext(DragUpdateEvent(position, relativePositionData))
                } else {
                    // Counts as a tap when there was no drag, isPendingClick is false and the
                    // window has moved at most 16 px on each axis since DOWN. Example: startX 300
                    // and x 310 still counts, since sub-threshold MOVEs can reposition the window
                    // slightly.
                    if (!isPendingClick.element && abs(layoutParams.x - startX.element) <= 16 && abs(layoutParams.y - startY.element) <= 16) {
                        if (isDocked.element) {
                            dockSubject?.let { subject ->
                                isDocked.element = false
                                // Here dockFromRight is true when the press began within 100 px of
                                // the display's left edge, a different test from the MOVE path,
                                // and it is passed without negation.
                                val dockFromRight = touchDownRawX.element < 100
                                subject.onNext(MinimizeEvent(false, dockFromRight))
                            }
                        } else {
                            // An undocked window turns the tap into a normal click on the overlay
                            // view.
                            view.performClick()
                        }
                        val position = Point(layoutParams.x, layoutParams.y)
                        val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                        eventSubject.onNext(DragUpdateEvent(position, relativePositionData))

                        isPendingClick.element = false
                        velocityTrackerRef.element?.recycle()
                        // Returning here skips the trailing clear of recentPositions at the end of
                        // UP.
                        return true
                    } else {
                        if (!isDocked.element) {
                            val position = Point(layoutParams.x, layoutParams.y)
                            val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                            eventSubject.onNext(DragUpdateEvent(position, relativePositionData))
                        } else {
                            // A docked window that was not tapped goes back to its docked spot,
                            // chosen by the sign of x. Example: with both widths 1000, dockedLeft
                            // is -750 and dockedRight 750, and any x above 0 goes right.
                            val dockedLeft = -(screenSize.width * 0.75f).toInt()
                            val dockedRight = screenRealSize.x - (screenSize.width * 0.25f).toInt()
                            layoutParams.x = when {
                                layoutParams.x > 0 -> dockedRight
                                else -> dockedLeft
                            }
                            windowUpdater.applyLayoutParams(layoutParams)
                        }
                    }
                    velocityTrackerRef.element?.recycle()
                    handler.removeCallbacks(longPressRunnable)

                    if (isDocked.element) {
                        val position = Point(layoutParams.x, layoutParams.y)
                        val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                        eventSubject.onNext(DragUpdateEvent(position, relativePositionData))
                    }
                }
                // Reached by every UP that did not return early, whether it was a drag or not.
                recentPositions.clear()
                // Disable the pending click on move action
                isPendingClick.element = false
            }
            // A cancel reports the current position and stops the long-press timer and tracker,
            // but starts no snap or click and leaves recentPositions as is.
            MotionEvent.ACTION_CANCEL -> {
                val position = Point(layoutParams.x, layoutParams.y)
                val relativePositionData = OverlayDragUtils.computeEdgeState(view, layoutParams.x, layoutParams.y, screenRealSize.x, screenRealSize.y)
                eventSubject.onNext(DragUpdateEvent(position, relativePositionData))

                velocityTrackerRef.element?.recycle()
                handler.removeCallbacks(longPressRunnable)
            }
            else -> return false
        }
        return true
    }
}
