/*
 * Re-emits each upstream value into this collector, pausing delayMillis after each one via
 * DelayedFlowCollector.
 */
package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.delayedTransform(
    upstream: Flow<T>,
    delayMillis: Long
) {
    upstream.collect(DelayedFlowCollector(this, delayMillis))
}
