/*
 * Turns an optional activity into on-screen co-browsing overlays. When an activity is present and
 * the session's flags enable a frame or an indicator button, it builds them; when the Optional is
 * empty, it runs CapturingModule.cleanup. The frame is a CobrowsingFrameView that follows every
 * resumed ComponentActivity into its decor view. The indicator is a draggable window added through
 * the WindowManager, and its opacity tracks GlobalState.stateSubject. Every subscription goes into
 * the overlay holder's disposables and the views are stored on the holder, so cleanup can undo
 * both, while reportError and onSuccess end the session's cobrowseObserver.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager

import androidx.activity.ComponentActivity as u_2
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.core.view.updateLayoutParams
import androidx.compose.runtime.Composable
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.runtime.internal.composableLambdaInstance

import app.compose.ImageResource
import events.CallEventBus
import ch.mnc.zvv.oneapp.integration.R

import com.ralderel.sdk.core.internal.ui.dragabble.LayoutParamsConsumer
import com.ralderel.sdk.core.internal.ui.dragabble.OverlayDragUtils as DraggableViews
import com.ralderel.sdk.core.internal.utils.ActivityEvent2
import com.ralderel.sdk.core.internal.utils.ActivityResumedEvent
import com.ralderel.sdk.core.internal.utils.GlobalState
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.getRealDisplaySize
import com.ralderel.sdk.module.mobilecobrowsing.internal.DraggableOverlaySubscriber as IndicatorLayoutListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameContent
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import ui.ViewTrees
import app.ralderel.overlay.ActiveViewCounters
import window.WindowPlacement

import java.util.LinkedList
import java.util.Optional

/** [dp] density-independent pixels in pixels on [context]'s screen. */
private fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Serves both as an Rx consumer of the current activity and as a success listener for a task with
 * no result.
 */
class CoBrowsingActivityListener(@JvmField val owner: CaptureBridge) : Consumer<Optional<*>>, OnSuccessListener<Void?> {

    // The observer is disposed before the code is checked, and !! requires it to be set. Codes 1
    // to 6 map to names, so code 3 logs CO_BROWSING_NOT_ACTIVE; any other code throws
    // NullPointerException and nothing is logged.
    fun reportError(code: Int, message: String?) {
        val observer = owner.session.cobrowseObserver
        observer!!.dispose()
        val name = when (code) {
            1 -> "CO_BROWSING_NOT_REGISTERED"
            2 -> "RALDEREL_CLIENT_NOT_INITIALIZED"
            3 -> "CO_BROWSING_NOT_ACTIVE"
            4 -> "CO_BROWSING_NOT_CONFIGURED"
            5 -> "UNEXPECTED_EXECUTION_ERROR"
            6 -> "FATAL_ERROR"
            else -> throw NullPointerException()
        }
        Logger.error("h", name)
    }

    override fun accept(optionalActivity: Optional<*>) {
        val session = owner.session
        if (optionalActivity.isPresent) {
            val activity = optionalActivity.get() as Activity
            // featureFlags and overlayHolder must both be set before a present activity arrives,
            // or the !! checks throw.
            val featureFlags = session.featureFlags!!
            // The session flags only gate entry. The holder's own configuration then decides
            // separately whether the frame and the indicator are built.
            if (featureFlags.enableMobileCoBrowsingFrame || featureFlags.enableMobileCoBrowsingIndicatorButton) {
                val overlayHolder = session.overlayHolder!!
                val onComplete = Functions.EMPTY_ACTION
                // Errors that reach the observers built below are not handled here;
                // ON_ERROR_MISSING hands them to RxJavaPlugins as OnErrorNotImplementedException.
                val onError = Functions.ON_ERROR_MISSING
                val subscriptions = overlayHolder.disposables
                val settings = overlayHolder.coBrowsingIndicatorConfig
                val configuration = overlayHolder.mobileCoBrowsingConfig
                if (configuration.enableMobileCoBrowsingFrame) {
                    // Inside this branch enableMobileCoBrowsingFrame is true, so elevated is true
                    // and the elevation and Compose block below runs whenever a frame is built.
                    val elevated = configuration.enableMobileCoBrowsingFrame
                    val frameColor = settings.mobileCoBrowsingFrameColor.toColorInt()
                    val frameWidth = settings.mobileCoBrowsingFrameWidth
                    val frameElevation = settings.mobileCoBrowsingFrameShadowSize
                    val frame = CobrowsingFrameView(activity)
                    frame.frameColor = frameColor
                    frame.frameWidth = frameWidth
                    frame.frameElevation = frameElevation
                    // Inflating with frame as root attaches the container layout to it, and
                    // compose_view is then looked up there.
                    LayoutInflater.from(activity).inflate(R.layout.cobrowsing_frame_container, frame)

                    if (elevated) {
                        frame.elevation = frame.frameElevation.toFloat()
                        val composeView = frame.findViewById<View>(R.id.compose_view) as ComposeView
                        val content = CobrowsingFrameContent(frame)
                        composeView.setContent(composableLambdaInstance(-987408444, true, content) as @Composable () -> Unit)
                    }

                    // Only ActivityResumedEvent values pass. Each is mapped to its activity and
                    // delivered on the main thread, because the consumer adds views.
                    val activityUpdates = GlobalState.applicationStateProvider.lifecycleSubject
                    val filter = { event: ActivityEvent2 -> event is ActivityResumedEvent }
                    val filtered = activityUpdates.filter(filter)
                    val mapper = { event: ActivityEvent2 -> event.activity }
                    val mapped = filtered.map(mapper)
                        .observeOn(AndroidSchedulers.mainThread())
                    val hideFrame = DeferredRunnable(overlayHolder, 1)
                    // Each resumed activity first runs DeferredRunnable kind 1, which posts a
                    // ViewRemover for the holder's current overlay view. The ofType filter comes
                    // after it, so this happens even for activities that are not
                    // ComponentActivity.
                    val frameEvents = mapped.doOnNext { hideFrame.run() }
                        .ofType(u_2::class.java)
                    // The frame moves to each resumed activity's window, above its content.
                    val frameConsumer = Consumer<u_2> { resumed ->
                        val window = resumed.window.decorView as ViewGroup
                        // A screen without content of its own (e.g. a redirect) gives its window no lifecycle owner for the frame's Compose content.
                        window.setViewTreeLifecycleOwner(resumed)
                        // ViewTrees.setStateOwner is given the same activity before addView,
                        // because the ComposeView inside the frame looks up these owners in its
                        // view tree when it is attached.
                        ViewTrees.setStateOwner(window, resumed)
                        window.addView(frame)
                    }
                    // An explicit LambdaObserver is used because it is itself a Disposable that
                    // can be added to the holder's subscriptions, while subscribe(Observer)
                    // returns nothing.
                    val frameObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver<u_2>(frameConsumer, onError, onComplete, Functions.emptyConsumer())
                    frameEvents.subscribe(frameObserver)
                    subscriptions.add(frameObserver)
                    // Stored so that DeferredRunnable kind 1 and CapturingModule.cleanup can find
                    // the frame later.
                    overlayHolder.overlayView = frame
                }

                if (configuration.enableMobileCoBrowsingIndicatorButton) {
                    val indicatorSettings = overlayHolder.coBrowsingIndicatorConfig
                    val indicatorState = overlayHolder.visibilitySubject
                    // Choices are forwarded to timetableResource only when it is set; otherwise
                    // they are dropped.
                    val stateSource: (Any) -> Unit = { choice -> overlayHolder.timetableResource?.invoke(choice) }
                    @Suppress("UNCHECKED_CAST")
                    val stateUpdates = overlayHolder.cobrowsingIndicatorResource as CallEventBus<ImageResource>
                    val touchView = CobrowsingIndicatorView(activity, indicatorSettings, indicatorState, stateSource, stateUpdates)
                    // Each click creates a new CoBrowsingDialogShower for this view and invokes
                    // it.
                    touchView.setOnClickListener { CoBrowsingDialogShower(touchView).invoke() }
                    // Window setup runs only for a view that has no parent yet.
                    if (touchView.parent == null) {
                        val point: Point = getRealDisplaySize(touchView.context)
                        val x = point.x
                        val y = point.y
                        val screenSize = Size(x, y)
                        val systemService = activity.getSystemService("window")
                        val manager: ViewManager = systemService as WindowManager
                        // The square size is the frame shadow size plus 60 dp. With a shadow of 4
                        // and density 2.0 that is 64 dp, or 128 px after dpToPx (64 × 2.0 + 0.5,
                        // truncated).
                        val sizeDp: Int = settings.mobileCoBrowsingFrameShadowSize + 60
                        val context: Context = touchView.context
                        val sizePx = dpToPx(sizeDp, context)
                        val overlayContext: Context = touchView.context
                        val indicatorSize = Size(sizePx, sizePx)
                        val activeViews: LinkedList<*> = DraggableViews.recentPositions
                        val width = indicatorSize.width
                        val height = indicatorSize.height
                        val canDrawOverlays = Settings.canDrawOverlays(overlayContext)
                        // system overlay window when permitted, otherwise an application window
                        val windowType = when (canDrawOverlays) {
                            true -> 2038
                            false -> 2
                        }
                        val params = WindowManager.LayoutParams(width, height, windowType, 8, -3)
                        // Dragging reports new params through the consumer, which applies them
                        // with updateViewLayout. The params returned on the handle are the ones
                        // positioned and added below.
                        val handle = DraggableViews.makeOverlayDraggable(
                            touchView,
                            Size(sizePx, sizePx), LayoutParamsConsumer { manager.updateViewLayout(touchView, it) }, params
                        )
                        val layoutParams = handle.params
                        // The cast throws ClassCastException when the activity is not a
                        // ComponentActivity. Both owners are set before the window is added.
                        touchView.setViewTreeLifecycleOwner(activity as u_2)
                        ViewTrees.setStateOwner(touchView, activity as SavedStateRegistryOwner)
                        // Both counters are reset to zero and disabled before the indicator window
                        // is added.
                        ActiveViewCounters.attachCount.set(0)
                        ActiveViewCounters.detachCount.set(0)
                        ActiveViewCounters.enabled = false
                        val positionSize = Size(sizePx, sizePx)
                        val anchor = settings.mobileCoBrowsingIndicatorButtonInitialPosition
                        val marginDp = settings.mobileCoBrowsingIndicatorButtonInitialVerticalMargin
                        val positionContext: Context = touchView.context
                        // Places the window from its anchor with no horizontal offset and with the
                        // configured vertical margin converted from dp to pixels.
                        WindowPlacement.positionWindow(layoutParams, positionSize, screenSize, anchor, 0, dpToPx(marginDp, positionContext))
                        // The indicator starts invisible, and the stateSubject consumer below sets
                        // its real opacity.
                        touchView.alpha = 0.0f
                        manager.addView(touchView, layoutParams)
                        // This must follow addView, because updateLayoutParams casts the view's
                        // current layout params, and those are null before the window manager
                        // attaches the view.
                        touchView.updateLayoutParams(IndicatorLayoutListener(overlayHolder, handle))
                    }

                    // The indicator shows only while the chat's own UI is hidden.
                    val indicatorVisibility = GlobalState.stateSubject
                    // Repeated values are skipped and alpha is set on the main thread. true gives
                    // 0 and false gives 1, so the button is invisible while the state is true.
                    val visibilityEvents = indicatorVisibility.distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                    val visibilityConsumer = Consumer<Boolean> { chatVisible -> touchView.alpha = if (chatVisible) 0.0f else 1.0f }
                    val visibilityObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver<Boolean>(visibilityConsumer, onError, onComplete, Functions.emptyConsumer())
                    visibilityEvents.subscribe(visibilityObserver)
                    subscriptions.add(visibilityObserver)
                    // Stored so that CapturingModule.cleanup can remove the indicator.
                    overlayHolder.indicatorView = touchView
                }
            }
        } else {
            // An empty Optional means there is no activity, so the overlays are torn down.
            CapturingModule.cleanup(session)
        }
    }

    // Success only ends the session's cobrowse subscription, and !! requires that subscription to
    // be set.
    override fun onSuccess(t: Void?) {
        val observer = owner.session.cobrowseObserver
        observer!!.dispose()
    }
}
