package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Instant

/**
 * Whether an automatic check-out ("be out") is planned.
 */
sealed class BeOutState {
    object NotPlanned : BeOutState()

    /**
     * A check-out is planned [at] that time; [abort] calls it off.
     */
    data class Planned(val at: Instant, val abort: () -> Unit) : BeOutState()
}
