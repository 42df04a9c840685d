/*
 * Represents the checking-out state and holds the reasons for the checkout.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason as CheckoutReason

internal class CheckingOutState(internal val reasons: Set<CheckoutReason>) : BaseState(), CheckingOut {
    override val value = 13
    override val name = "CHECKING_OUT"

    /**
     * Clearing runs the base cleanup first, then finishes the checkout before releasing tracking.
     */
    override fun clear() {
        super.clear()
        postStateOperations.finishCheckOut()
        postStateOperations.releaseTracking()
    }
}
