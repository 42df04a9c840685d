/*
 * Bridges a Play services task failure into a suspended coroutine by resuming the waiting
 * continuation with an ApiFailure wrapping the exception.
 */
package com.zalririx.sdk.internal

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiOutcome

internal class ContinuationFailureListener(
    private val continuation: Continuation<ApiOutcome<Nothing?>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(ApiFailure(exception))
    }
}
