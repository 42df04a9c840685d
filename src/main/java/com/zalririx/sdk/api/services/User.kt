/*
 * Extends UserPayments with account calls. Each remote call reports to a nested dispatcher, whose
 * extra callbacks mirror by name the single-object errors of that call. For example,
 * CreatePassDispatcher has five callbacks for AlreadyExistsError, PassActiveOnAnotherDeviceError,
 * PassCannotBeCreatedError, PersonalDataNotMatchingCardDataError and ZoneNotFoundError.
 * getAuthorizationToken and localLogout take no dispatcher.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.api.utils.NotFoundDispatcher

/**
 * The signed-in user: details, passes and payments.
 */
interface User : UserPayments {
    fun getUserDetails(dispatcher: GetUserDetailsDispatcher)

    /**
     * Its dispatcher adds onFirstOrLastNameMissing, named after FirstOrLastNameMissingError.
     */
    fun updateUserDetails(update: UserDetails.Update, dispatcher: SetUserDetailsDispatcher)

    fun getPasses(page: Page, dispatcher: GetPassesDispatcher)

    fun createPass(pass: Pass, dispatcher: CreatePassDispatcher)

    /**
     * Takes the pass id as a plain String, not as a typed id.
     */
    fun deletePass(passId: String, dispatcher: DeletePassDispatcher)

    fun setOriginalCommunity(originalCommunity: CommunityId, dispatcher: SetOriginalCommunityDispatcher)

    /**
     * Takes a DispatcherWithAuthedApiCall, not a typed Dispatcher, unlike the other calls here.
     */
    fun updatePushNotificationToken(pushToken: PushToken, dispatcher: DispatcherWithAuthedApiCall)

    /**
     * The result is nullable, so callers must handle the case where no token is returned.
     */
    fun getAuthorizationToken(): ZalririxAuthorizationToken?

    fun localLogout()

    interface GetUserDetailsDispatcher : Dispatcher<UserDetails>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface SetUserDetailsDispatcher : Dispatcher<UserDetails>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onFirstOrLastNameMissing()
    }

    interface GetPassesDispatcher : Dispatcher<PagedContainer<Pass>>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface CreatePassDispatcher : Dispatcher<Pass>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onAlreadyExists()

        fun onPassActiveOnAnotherDevice()

        fun onPassCannotBeCreated()

        fun onPersonalDataNotMatchingCardData()

        fun onZoneNotFound()
    }

    /**
     * Success carries Unit, so only completion is reported.
     */
    interface DeletePassDispatcher : Dispatcher<Unit>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    /**
     * Its success value is a CommunityId, and onOriginalCommunityAlreadyExist mirrors
     * OriginalCommunityAlreadyExistError.
     */
    interface SetOriginalCommunityDispatcher : Dispatcher<CommunityId>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onOriginalCommunityAlreadyExist()
    }
}
