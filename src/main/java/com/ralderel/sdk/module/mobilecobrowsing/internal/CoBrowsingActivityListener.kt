package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.WindowManager

import androidx.activity.u_2
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.o1_2

import ch.mnc.zvv.oneapp.business.ViewClickListener
import ch.mnc.zvv.oneapp.integration.R

import com.ralderel.sdk.core.internal.ui.dragabble.DraggableViews
import com.ralderel.sdk.core.internal.utils.ActivityTracking
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.ScreenUtils
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameContent
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView

import java.util.LinkedList
import java.util.Optional

/**
 * Receives the current activity, with an empty Optional when there is none, and builds the
 * co-browsing frame and indicator on it or tears them down.
 */
class CoBrowsingActivityListener(@JvmField val owner: CaptureBridge) : ma.c_2<Optional<*>>, d9.e_2<Void?> {

    fun reportError(code: Int, message: String?) {
        val observer = owner.session.cobrowseObserver
        // cobrowseObserver must be set here; a null observer throws.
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
            val featureFlags = session.featureFlags!!
            // Overlays are built only when at least one feature flag is on. featureFlags and
            // overlayHolder must then be non-null.
            if (featureFlags.enableMobileCoBrowsingFrame || featureFlags.enableMobileCoBrowsingIndicatorButton) {
                val overlayHolder = session.overlayHolder!!
                val onComplete = oa.b_2.c
                val onError = oa.b_2.e
                val subscriptions = overlayHolder.subscriptions
                val settings = overlayHolder.config
                val configuration = overlayHolder.flags
                if (configuration.b) {
                    // This copies configuration.b inside its own branch, so elevation and the
                    // compose content are always applied whenever the frame is built.
                    val elevated = configuration.b
                    val frameColor = settings.d.d()
                    val frameWidth = settings.h
                    val frameElevation = settings.r
                    val frame = CobrowsingFrameView(activity)
                    frame.frameColor = frameColor
                    frame.frameWidth = frameWidth
                    frame.frameElevation = frameElevation
                    LayoutInflater.from(activity).inflate(R.layout.cobrowsing_frame_container, frame)

                    if (elevated) {
                        frame.elevation = frame.frameElevation.toFloat()
                        val composeView = frame.findViewById<View>(R.id.compose_view) as ComposeView
                        val content = CobrowsingFrameContent(frame)
                        composeView.setContent(b0.e_2(content, true, -987408444))
                    }

                    val activityUpdates = ActivityTracking.registry.activityUpdates()
                    val filter = ActivityEventFunctions.FILTER
                    // Activity updates are filtered, mapped and observed on the ia.b_2 scheduler.
                    // Each resulting event hides the current frame through DeferredRunnable kind
                    // 1.
                    val filtered = io.reactivex.rxjava3.internal.operators.observable.n_2(activityUpdates, filter, 1)
                    val mapper = ActivityEventFunctions.MAPPER
                    val mapped = io.reactivex.rxjava3.internal.operators.observable.n_2(filtered, mapper, 2)
                        .l(ia.b_2.a())
                    val hideFrame = DeferredRunnable(overlayHolder, 1)
                    val frameEvents = io.reactivex.rxjava3.internal.operators.observable.n_2(mapped, hideFrame, 0)
                        .a(u_2::class.java)
                    val frameConsumer = r5.h_2(overlayHolder, frame)
                    val frameObserver = io.reactivex.rxjava3.internal.observers.f_2(frameConsumer, onError, onComplete)
                    frameEvents.j(frameObserver)
                    // Each observer joins subscriptions so that cleanup disposes them together.
                    subscriptions.b(frameObserver)
                    overlayHolder.overlayView = frame
                }

                if (configuration.a) {
                    val indicatorSettings = overlayHolder.config
                    val indicatorState = overlayHolder.indicatorState
                    val stateSource = overlayHolder.stateSource
                    val stateUpdates = overlayHolder.stateUpdates
                    val touchView = CobrowsingIndicatorView(activity, indicatorSettings, indicatorState, stateSource, stateUpdates)
                    touchView.setOnClickListener(ViewClickListener(3, overlayHolder, touchView))
                    // Window setup runs only while the indicator view has no parent.
                    if (touchView.parent == null) {
                        val point: Point = ScreenUtils.getScreenSize(touchView.context)
                        val x = point.x
                        val y = point.y
                        val screenSize = Size(x, y)
                        val systemService = activity.getSystemService("window")
                        val manager: ViewManager = systemService as WindowManager
                        // The indicator side is settings.r plus 60 dp. For example, r = 8 gives 68
                        // dp, which jf.a_2.U converts to pixels.
                        val sizeDp: Int = settings.r + 60
                        val context: Context = touchView.context
                        val sizePx = jf.a_2.U(sizeDp, context)
                        val overlayContext: Context = touchView.context
                        val indicatorSize = Size(sizePx, sizePx)
                        val activeViews: LinkedList<*> = DraggableViews.activeViews
                        val width = indicatorSize.width
                        val height = indicatorSize.height
                        val canDrawOverlays = Settings.canDrawOverlays(overlayContext)
                        // system overlay window when permitted, otherwise an application window
                        val windowType = when (canDrawOverlays) {
                            true -> 2038
                            false -> 2
                        }
                        val params = WindowManager.LayoutParams(width, height, windowType, 8, -3)
                        val handle = DraggableViews.create(
                            touchView,
                            Size(sizePx, sizePx), r5.g(manager, touchView), params, 48
                        )
                        val layoutParams = handle.layoutParams
                        o1_2.q(touchView, activity as u_2)
                        z9.a_2.R(touchView, activity as g3.f_2)
                        // Resets the t9.a_2 counters and flag before the new indicator is
                        // positioned.
                        t9.a_2.a.set(0)
                        t9.a_2.b.set(0)
                        t9.a_2.c = false
                        val positionSize = Size(sizePx, sizePx)
                        val anchor = settings.i
                        val marginDp = settings.j
                        val positionContext: Context = touchView.context
                        u9.a_2.a(layoutParams, positionSize, screenSize, anchor, 0, jf.a_2.U(marginDp, positionContext))
                        // The view is added fully transparent and stays invisible until its alpha
                        // is raised.
                        touchView.alpha = 0.0f
                        manager.addView(touchView, layoutParams)
                        jf.a_2.z(touchView, IndicatorLayoutListener(overlayHolder, handle))
                    }

                    val indicatorVisibility = s9.a_2.g
                    val visibilityEvents = io.reactivex.rxjava3.internal.operators.observable.k_2(indicatorVisibility, 1)
                        .i(0L)
                        .g(ia.b_2.a())
                    val visibilityConsumer = ca.e_2(touchView, 17)
                    val visibilityObserver = io.reactivex.rxjava3.internal.observers.f_2(visibilityConsumer, onError, onComplete)
                    visibilityEvents.j(visibilityObserver)
                    subscriptions.b(visibilityObserver)
                    // Stored so that cleanup can remove the indicator later.
                    overlayHolder.indicatorView = touchView
                }
            }
        } else {
            // With no activity present, any existing frame, indicator and their subscriptions are
            // removed.
            CapturingModule.cleanup(session)
        }
    }

    override fun onSuccess(t: Void?) {
        val observer = owner.session.cobrowseObserver
        // Like reportError, this requires cobrowseObserver to be non-null.
        observer!!.dispose()
    }
}
