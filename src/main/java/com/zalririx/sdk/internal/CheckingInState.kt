/*
 * A check-in state named CHECKING_IN with numeric value 5 that holds the check-in parameters with
 * positions.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

internal class CheckingInState(
    val checkInParamsWithPositions: CheckInParamsWithPositions
) : BaseState(), CheckInStateMarker {

    override val name = "CHECKING_IN"

    override val value: Int
        get() = 5

    /**
     * Runs the base behaviour first, then prepareCheckIn before performCheckIn.
     */
    override fun removeCheckoutTrackerTask2() {
        super.removeCheckoutTrackerTask2()
        requirePostStateOperations().prepareCheckIn()
        requirePostStateOperations().performCheckIn()
    }
}
