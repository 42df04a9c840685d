package com.ralderel.sdk.core.internal.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * What the web view controller keeps about the host's activities: the registry of callbacks that
 * wait for an activity, and the tracker of the activities' lifecycle; deInit clears and stops both.
 */
class ActivityStateHolder {
    @JvmField
    var callbackRegistry: CallbackRegistry? = CallbackRegistry()

    @JvmField
    val lifecycleTracker = LifecycleTracker()

    /** The callbacks waiting for an activity, and the one that runs for the current activity. */
    class CallbackRegistry {
        @JvmField
        var callback: Any? = null

        @JvmField
        val callbacks = ArrayList<Any>()

        fun setCallback(callback: Any?) {
            this.callback = callback
        }
    }

    /** Holds the subscriptions to the activities' lifecycle; [stop] ends them. */
    class LifecycleTracker {
        @JvmField
        val subscriptions = CompositeDisposable()

        fun stop() {
            subscriptions.clear()
        }
    }
}
