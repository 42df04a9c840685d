/*
 * Shows a temporary animated highlight at a given position over the current activity. It tracks
 * the foreground activity by reading it once at construction and then subscribing to the
 * application state's activity stream. Each showMarker call cancels any running animation first.
 * It then inflates a full-screen translucent container, adds it directly to the activity's window
 * manager, places a MarkerOverlayView inside it and pulses that view twice. The last AnimatorSet
 * is kept so the next call can cancel it.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.h0_2
import com.ralderel.sdk.module.mobilecobrowsing.internal.MarkerAnimationListener as f1_2
import ch.mnc.zvv.oneapp.integration.R
import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider
import com.ralderel.sdk.core.internal.utils.GlobalState
import io.reactivex.rxjava3.disposables.CompositeDisposable as RequestInterceptor
import com.ralderel.sdk.module.mobilecobrowsing.internal.markers.MarkerInfo
import util.Preconditions2

class MarkerOverlayController {

    /**
     * Holds the activity-stream subscription; disposing it stops activity tracking.
     */
    val disposables = RequestInterceptor()
    val applicationState: ApplicationStateProvider = GlobalState.applicationStateProvider

    /**
     * Stays null until an activity is available. While it is null, showMarker draws nothing.
     */
    var activity: Activity? = null
    var animatorSet: AnimatorSet? = null

    init {
        activity = applicationState.getCurrentActivity()

        // The subscription's onNext handler is bound to this controller, so later activity
        // emissions reach this object after construction.
        val activityObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver<Any>(
            h0_2(this, 16),
            Preconditions2.onErrorMissing,
            Preconditions2.emptyAction,
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
        )
        applicationState.getActivitySubject().subscribe(activityObserver)
        disposables.add(activityObserver)
    }

    /**
     * Synchronized so that two concurrent calls cannot both cancel and then overwrite animatorSet
     * out of order.
     */
    @Synchronized
    fun showMarker(marker: MarkerInfo) {
        // Stops the previous pulse before a new one starts. When no marker has been shown yet,
        // this is a no-op.
        animatorSet?.cancel() ?: Unit

        activity?.let { activity ->
            val overlayContainer = LayoutInflater.from(activity).inflate(R.layout.marker_overlay_container, null) as RelativeLayout

            // The container matches the parent in both directions and uses a translucent pixel
            // format, so only the marker view is visible over the activity.
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1000,
                280,
                PixelFormat.TRANSLUCENT)
                .apply {
                    // Short-edge cutout mode lets the overlay extend into display cutout areas on
                    // the short edges, so marker coordinates are not shifted by a notch.
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }

            val overlay = MarkerOverlayView(overlayContainer.context, marker.centered, marker.width, marker.height, marker.color)
            // For centered markers, x and y are the marker's centre. With x=200, y=300,
            // totalWidth=120 and totalHeight=80, the margins become left 140 and top 260.
            // Non-centered markers use x and y as the top-left corner. Integer division truncates
            // odd sizes.
            val (left, top) = marker.run {
                if (centered) {
                    x - overlay.totalWidth / 2 to y - overlay.totalHeight / 2
                } else {
                    x to y
                }
            }
            // The view is added before its layout params are read. Only after addView does it
            // carry the RelativeLayout.LayoutParams that the cast below relies on.
            overlayContainer.addView(overlay)
            (overlay.layoutParams as RelativeLayout.LayoutParams).run {
                width = overlay.totalWidth
                height = overlay.totalHeight
                // Margins from the container's top-left position the marker, so the container must
                // cover the whole window for the coordinates to line up.
                setMargins(left, top, 0, 0)
            }

            activity.windowManager.addView(overlayContainer, layoutParams)
            // Starting at 80% scale and fully transparent makes the first animator grow and fade
            // the marker in.
            overlay.apply {
                scaleX = 0.8f
                scaleY = 0.8f
                alpha = .0f
            }

            // The four 500 ms steps run one after another for 2000 ms in total: grow to 1.2 at
            // alpha 0.6, settle to 1.0 at 0.5, grow again, then settle while fading to alpha 0.
            val appearAnim = ObjectAnimator.ofPropertyValuesHolder(
                overlay,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f),
                PropertyValuesHolder.ofFloat("alpha", 0.6f))
                .setDuration(500L)

            val shrinkAnim = ObjectAnimator.ofPropertyValuesHolder(
                overlay,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f),
                PropertyValuesHolder.ofFloat("alpha", 0.5f))
                .setDuration(500L)

            val appearAnim2 = ObjectAnimator.ofPropertyValuesHolder(
                overlay,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f),
                PropertyValuesHolder.ofFloat("alpha", 0.6f))
                .setDuration(500L)

            val shrinkAnim2 = ObjectAnimator.ofPropertyValuesHolder(
                overlay,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f))
                .setDuration(500L)

            animatorSet = AnimatorSet().apply {
                // The listener receives the container and this controller, so the end of the
                // animation can act on the window content that was added above.
                addListener(f1_2(2, overlayContainer, this@MarkerOverlayController))
                playSequentially(appearAnim, shrinkAnim, appearAnim2, shrinkAnim2)
                start()
            }
        }
    }
}
