package com.zalririx.sdk.internal

/**
 * The highest tracking event row id of a tracker, null when it has none.
 */
internal data class MaxPersistenceId(
    val max: Long?,
)
