/*
 * Collects flow values into a shared list as an upsert. Under the mutex, a value replaces the
 * first element that matches it, or is appended when none matches.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex as Waiter

internal class UpsertingFlowCollector<T : Any>(
    private val mutex: Waiter,
    private val items: ArrayList<T>,
    private val matches: (first: T, second: T) -> Boolean,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        mutex.lock()
        try {
            val existingIndex = items.indexOfFirst { matches(it, value) }
            if (existingIndex < 0) {
                items.add(value)
            } else {
                items[existingIndex] = value
            }
        } finally {
            // Released in finally, so a throwing matches function cannot leave the mutex locked.
            mutex.unlock(null)
        }
    }
}
