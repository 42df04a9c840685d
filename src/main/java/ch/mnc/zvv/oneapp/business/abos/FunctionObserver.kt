package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to a function; it equals any other adapter wrapping the same function.
class FunctionObserver(
    @JvmField val function: (Any?) -> Unit,
    // Variant selector; every variant behaves the same way.
    @JvmField val index: Int
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Index is ignored: adapters wrapping the same function are equal.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) this.functionDelegate == (other as FunctionAdapter).functionDelegate else false

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Uses the delegate equals compares, so equal adapters hash alike.
     */
    override fun hashCode(): Int = this.functionDelegate.hashCode()
}
