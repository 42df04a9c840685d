/*
 * Collects the owner's tick flow with a TickerCollector built for that owner. The Nothing return
 * type means the call never returns normally.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.BeOutServiceImpl as WorkerTickerProvider

internal class CollectFlowCoroutine(
    private val owner: WorkerTickerProvider,
) {
    /**
     * It ends only by an exception or by cancelling the calling coroutine.
     */
    suspend operator fun invoke(): Nothing = owner.tickSource.tickFlow.collect(
        TickerCollector(owner)
    )
}
