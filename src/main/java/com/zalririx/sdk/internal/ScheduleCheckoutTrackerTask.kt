/*
 * An Observer data value holding only a Duration, so equality compares that duration.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration

data class ScheduleCheckoutTrackerTask(val duration: Duration) : Observer
