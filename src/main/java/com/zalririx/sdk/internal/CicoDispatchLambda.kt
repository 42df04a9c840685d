/*
 * Collects the filtered flow into an UpsertingFlowCollector built from the shared mutex, item list
 * and action, suspending until collection ends.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.sync.Mutex as Waiter

class CicoDispatchLambda(
    private val flow: FilteredFlow,
    private val transform: Waiter,
    private val items: ArrayList<Any?>,
    private val action: (Any?, Any?) -> Any?
) {
    suspend fun execute(): Unit =
        flow.collect(
            UpsertingFlowCollector(
                transform,
                items,
                action
            )
        )
}
