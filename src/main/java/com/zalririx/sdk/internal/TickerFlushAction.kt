package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * The action on each called flush: the be-out ticker ticks at once, so the be-out status is
 * polled again with the flushed events. The second argument is the decompiled continuation slot.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun TickerFlushAction(ticker: Ticker, completion: Any?): suspend (Any?) -> Unit = { ticker.start(Instant.now()) }
