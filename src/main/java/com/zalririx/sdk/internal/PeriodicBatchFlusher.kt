/*
 * Collects a flow into a shared list and, every interval, sends a copy of the list into the
 * producer channel and then empties it. A mutex keeps collection and flushing from touching the
 * list at the same time.
 */
package com.zalririx.sdk.internal

import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PeriodicBatchFlusher<T>(
    private val interval: Duration,
    private val source: Flow<T>,
    private val consumer: (MutableList<T>, T) -> Unit,
) {
    suspend fun flush(
        channel: ProducerScope<List<T>>,
    ) {
        val batch = mutableListOf<T>()
        val mutex = Mutex()
        // Fills the batch while the loop below sends it downstream at every interval
        val flushJob: Job =
            channel.launch {
                source.collect { item ->
                    mutex.withLock { consumer(batch, item) }
                }
            }
        // Ends when the channel is closed, or when collection has finished and nothing is pending.
        // An empty batch is still sent on every tick.
        while (!(channel.isClosedForSend || !flushJob.isActive && batch.isEmpty())) {
            delay(interval.inWholeMilliseconds)

            mutex.lock()

            try {
                val batchCopy = batch.toList()
                // The send happens while the lock is held, so collection pauses until downstream
                // accepts the batch. The copy is needed because the list is cleared and reused
                // afterwards.
                channel.send(batchCopy)

                batch.clear()
            } finally {
                mutex.unlock()
            }
        }
        flushJob.join()
    }
}
