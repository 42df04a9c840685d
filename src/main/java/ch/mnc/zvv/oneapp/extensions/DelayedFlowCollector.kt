/*
 * Forwards each value to the wrapped collector, then suspends for delayMillis before the upstream
 * can continue.
 */
package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayedFlowCollector<T>(
    private val flow: FlowCollector<T>,
    private val delayMillis: Long
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        flow.emit(value)
        delay(delayMillis)
    }
}
