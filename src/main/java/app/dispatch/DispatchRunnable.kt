/*
 * Runs one deferred UI action chosen by an integer kind: it shows a dialog on an activity,
 * attaches a state observer to a SwissPass view, or adds a small touch-watching window over an
 * activity. The target and argument are untyped, and run casts them to the types the chosen kind
 * expects. Whoever builds the runnable must therefore pair each kind with matching objects, or run
 * throws ClassCastException. Kinds without a branch here throw IllegalArgumentException.
 */
package app.dispatch

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashDialogAction
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper as ErrorEvent
import ch.mnc.zvv.oneapp.integration.R

import ch.sbb.swisspass.ErrorInfo
import ch.sbb.swisspass.SwissPassMobileCardView
import ch.sbb.swisspass.SwissPassMobileCardViewObserver
import ch.sbb.swisspass.SwissPassMobileView
import ch.sbb.swisspass.SwissPassMobileViewCallback
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import com.ralderel.sdk.core.internal.camera.CameraActivity
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.utils.ActivityEvent2
import com.ralderel.sdk.module.mobilecobrowsing.internal.TouchInterceptor

import ui.UiHelpers

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // No branch checks its casts, so a mismatched pair fails only when run executes, not when
        // the runnable is built.
        @Suppress("UNCHECKED_CAST") when (kind) {
            9 -> {
                val activity = target as HomeActivity
                // The message may be null, and it is passed on to showDialog unchanged.
                val message = argument as String?
                UiHelpers.showDialog(activity, message, null, null, null, null, null, null, null, null, null, 2046)
            }
            10 -> {
                val activity = target as SplashActivity
                val error = argument as ErrorEvent
                // UiHelpers.errorMessage turns the wrapper's inner error into text. A
                // SplashDialogAction bound to the same activity goes in the fourth position.
                UiHelpers.showDialog(activity, UiHelpers.errorMessage(activity, error.error), null, SplashDialogAction(activity, 0), null, null, null, null, null, null, null, 2042)
            }
            12 -> {
                val activity = target as BaseActivity
                val error = argument as ErrorInfo
                UiHelpers.showDialog(activity, UiHelpers.errorMessage(activity, error), null, null, null, null, null, null, null, null, null, 2046)
            }
            14 -> {
                val view = target as SwissPassMobileCardView
                // The argument is typed Context here but must also be a LifecycleOwner, or the
                // cast on the next line throws.
                val lifecycleOwner = argument as Context
                view.viewModel.state.observe(lifecycleOwner as LifecycleOwner, SwissPassMobileCardViewObserver(view))
            }
            15 -> {
                val view = target as SwissPassMobileView
                val lifecycleOwner = argument as Context
                // This follows the same pattern as kind 14, except that the callback is wrapped in
                // a FunctionObserver before it observes the state.
                view.viewModel.state.observe(lifecycleOwner as LifecycleOwner, FunctionObserver(SwissPassMobileViewCallback(view, 1), 12))
            }
            // The co-browsing touch interceptor's overlay for each resumed activity (CallbackAdapter kind 7 posts it).
            21 -> {
                val blockerWebViewHelper = target as TouchInterceptor
                val helperConfig = argument as ActivityEvent2
                // No window is added while the interceptor's activity is the SDK's result-launcher
                // or camera activity.
                if ((blockerWebViewHelper.activity !is ActivityResultLauncherActivity) && (blockerWebViewHelper.activity !is CameraActivity)) {
                    // The view is built from the event's activity rather than the interceptor's
                    // own, and it replaces any view stored earlier.
                    blockerWebViewHelper.touchDummyView = LinearLayout(helperConfig.activity)
                    val param = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.MATCH_PARENT)
                    blockerWebViewHelper.touchDummyView.layoutParams = param
                    // The interceptor itself receives the touches delivered to this view.
                    blockerWebViewHelper.touchDummyView.setOnTouchListener(blockerWebViewHelper)
                    // The window is 1 by 1 pixel and neither focusable nor touch modal, so touches
                    // outside it still reach the activity. FLAG_WATCH_OUTSIDE_TOUCH also reports
                    // them to the view's listener as outside events.
                    val parms = WindowManager.LayoutParams(1, 1, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.WRAP_CONTENT)
                    // This anchors the tiny window at the top-start corner.
                    parms.gravity = Gravity.START or Gravity.TOP
                    (helperConfig.activity.getSystemService("window") as WindowManager).addView(blockerWebViewHelper.touchDummyView, parms)
                }
            }
            // Kinds 8 and 11 and the SDKs' kinds (SwissPass 13, the chat SDK 17 to 20 and 22) stand
            // in DispatchRunnableSdk.
            else -> throw IllegalArgumentException("DispatchRunnable has no body of kind $kind")
        }
    }
}
