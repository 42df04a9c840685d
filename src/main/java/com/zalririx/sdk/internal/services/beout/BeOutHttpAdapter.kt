/*
 * Declares the adapter contract, which holds only a status type carrying a planned time.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Instant

interface BeOutHttpAdapter {
    data class BeOutStatus(val beOutPlannedTime: Instant)
}
