/*
 * Inside a disposable effect, adds the back callback to the dispatcher tied to the lifecycle
 * owner's lifecycle, then hands back a dispose object built from that same callback.
 */
package androidx.activity.compose

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * Adds [backCallback] to the [backDispatcher] using [lifecycleOwner]
 * and returns the matching [DisposeCallback].
 */
class BackDispatcherRegistration(
    private val backDispatcher: OnBackPressedDispatcher,
    private val lifecycleOwner: LifecycleOwner,
    private val backCallback: BackHandlerCallback
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(p1: DisposableEffectScope): Any {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        // Constructed with 1, unlike the 0 that LauncherRegisterFunction passes with its launcher
        // holder.
        return DisposeCallback(backCallback, 1)
    }
}
