package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.yield

internal class ActiveJobHolder(
    private val holder: JobCancellationHandler,
    private val block: suspend () -> Any
) {
    suspend fun run(scope: CoroutineScope): Any {
        // Completion frees the slot whether the job succeeds, fails or is cancelled.
        val newJob = scope.async(start = CoroutineStart.LAZY) { block() }.apply {
            invokeOnCompletion {
                clearJob(holder, this, it)
            }
        }

        while (true) {
            // Claims the empty slot; only one job can hold it at a time.
            if (holder.jobRef.compareAndSet(null, newJob)) {
                newJob.start()
                break
            }

            val current = holder.jobRef.get()

            // The running job was cleared meanwhile: retry after yielding
            if (current == null) {
                yield()
                continue
            }

            // Another job is already running: drop the new one and await the running one
            newJob.cancel()
            return current.await() as Any
        }

        return newJob.await()
    }

    private companion object {
        // Frees the slot only if it still holds this job
        fun clearJob(holder: JobCancellationHandler, job: Deferred<Any>, cause: Throwable?) {
            val jobRef = holder.jobRef
            // Spins while the compare-and-set fails but the slot still holds this job; stops once
            // cleared or taken over.
            while (!jobRef.compareAndSet(
                    job,
                    null
                ) && jobRef.get() == job
            );
        }
    }
}
