package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.os.Handler

/**
 * kind picks the action: 0 cleans up a CapturingModule, 1 removes the controller's frame view, and
 * any other value posts an action for an observer after 1000 ms.
 */
class DeferredRunnable(target: Any?, kind: Int) : ma.a_2 {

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
                val observer = target as io.reactivex.rxjava3.internal.observers.f_2
                // Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one.
                Handler().postDelayed(androidx.activity.m_2(observer, 28), 1000L)
                return
            }
        }
    }
}
