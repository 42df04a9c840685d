package com.zalririx.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the value itself, as the check-in continuations are resumed with an error or
 * with null for success.
 */
internal fun <T> Continuation<T>.resumeWith(value: T) = resume(value)
