package ch.mnc.zvv.oneapp.business.traffic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wrapper class to create an Observer from a Function
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /** Callers also pass the adapter's flags, which change nothing here. */
    constructor(function: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") flags: Int) : this(function)

    /**
     * Each value the observer receives goes straight to the wrapped function.
     */
    override fun onChanged(value: Any?) { function(value) }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two wrappers around the same function compare equal, so a fresh wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * Hash follows the delegate, in step with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
