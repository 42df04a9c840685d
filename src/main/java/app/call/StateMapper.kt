package app.call

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import state.InitializationState

/**
 * Kind 0 passes only the state of a running client (phase 2); kind 6 maps the optional visitor to
 * its id, "" while there is none. Other kinds pass a value through unchanged.
 */
class StateMapper(private val kind: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(value: Any): Any = when (kind) {
        6 -> (value as Optional<*>).map { it.toString() }.orElse("")
        else -> value
    }

    override fun test(value: Any): Boolean = (value as InitializationState).phase == 2
}
