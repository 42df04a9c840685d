/*
 * Inside a disposable effect, registers the contract under key with a callback that reads
 * currentOnResult at delivery time, then stores the returned launcher in the holder and returns a
 * dispose object built from that holder.
 */
package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import contracts.ResultContract

import results.ResultRegistry

/**
 * Registers the launcher under [key] and forwards results to the current result callback.
 */
class LauncherRegisterFunction(
    private val realLauncher: LauncherHolder,
    private val activityResultRegistry: ResultRegistry,
    private val key: String,
    private val contract: ResultContract,
    currentOnResult: MutableState<*>
) : Function1<DisposableEffectScope, Any> {
    /**
     * Kept only as read-only State; the composition updates the value through the MutableState it
     * passed in.
     */
    private val currentOnResult: State<*> = currentOnResult

    override fun invoke(p1: DisposableEffectScope): Any {
        // Passing the State rather than its current lambda lets a new result handler take effect
        // without registering again.
        realLauncher.launcher = activityResultRegistry.register(key, contract, ForwardingCallback(currentOnResult, 0))
        return DisposeCallback(realLauncher, 0)
    }
}
