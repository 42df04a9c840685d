/*
 * Suspends the caller until the given job completes, whether normally or by cancellation.
 */
package com.ralderel.sdk.core.internal.utils

import kotlinx.coroutines.Job

internal suspend fun JobJoinContinuation(job: Job) {
    job.join()
}
