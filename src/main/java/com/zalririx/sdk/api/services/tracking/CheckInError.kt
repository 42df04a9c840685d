package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.services.tracking.domain.CheckInResult

/**
 * Why a check-in failed.
 */
sealed class CheckInError : CheckInResult {
    /**
     * The check-in was asked for in a state that allows none.
     */
    object InvalidState : CheckInError()

    data class Network(val throwable: Throwable) : CheckInError()

    /**
     * The user's payment does not cover the journey.
     */
    data class Insolvent(val reason: Reason?) : CheckInError() {
        sealed class Reason
        object InvalidPaymentMethodForSelectedRegion : Reason()
        object UnsettledTransactions : Reason()
        data class Other(val value: String) : Reason()
    }

    /**
     * The user's details lack the listed fields.
     */
    data class UserInfoRequired(val fields: List<Field>?) : CheckInError() {
        sealed class Field
        object DateOfBirth : Field()
        object Name : Field()
        data class Other(val value: String) : Field()
    }

    object UserAgeMismatch : CheckInError()

    object UserHasFullPass : CheckInError()

    object UserBlocked : CheckInError()

    data class Unknown(
        val status: Int?,
        val code: Int?,
        val message: String?,
        val data: String?,
        val throwable: Throwable?,
    ) : CheckInError()
}
