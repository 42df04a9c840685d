/*
 * An Rx Action that picks its work by kind. Kind 0 runs CapturingModule.cleanup, kind 1 posts a
 * ViewRemover for a controller's overlay view, and any other kind disposes a Disposable one second
 * later. The target must match the kind, or its cast throws.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.os.Handler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

class DeferredRunnable(target: Any?, kind: Int) : Action {

    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    override fun run() {
        when (kind) {
            0 -> {
                CapturingModule.cleanup(target as CapturingModule)
                return
            }
            1 -> {
                val controller = target as CoBrowsingIndicatorController
                val overlayView = controller.overlayView
                if (overlayView != null) {
                    overlayView.post(ViewRemover(overlayView, 1))
                }
                return
            }
            else -> {
                val observer = target as Disposable
                // Handler() binds to the calling thread's Looper, so run must be called on a
                // thread that has one.
                Handler().postDelayed({ observer.dispose() }, 1000L)
                return
            }
        }
    }
}
