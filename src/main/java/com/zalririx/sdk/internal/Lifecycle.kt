/*
 * Check-in request that wraps exactly one lifecycle event.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

internal data class Lifecycle(val event: LifeCycleEvent) : CheckInRequest
