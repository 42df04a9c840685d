/*
 * Deletes a pass through the adapter and hands the result to ErrorResponseMapper::identity, which
 * produces the returned Result.
 */
package com.zalririx.sdk.internal

internal suspend fun CompanionPassManagerImpl.cancelPass(
  passId: String,
  trackingToken: String
): Result<Any?> =
  adapter.deletePass(passId, trackingToken)
    .let(ErrorResponseMapper::identity)
