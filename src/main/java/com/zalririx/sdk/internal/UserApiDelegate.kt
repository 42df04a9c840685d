/*
 * Implements the User service by running each user call through a DispatcherBridge and turning
 * typed failures into callbacks on the caller's dispatcher. For each call the bridge gets the
 * dispatcher, a block naming the API call, and an error handler from the companion object. Each
 * handler sends CommonErrors to CommonErrorHandler and maps the remaining error objects to
 * specific dispatcher methods. PreviewUser and UserPayments members come from the constructor
 * objects through Kotlin class delegation, and the payment methods are also written out to forward
 * to userPayments. Token access reads the TokenListenerRegistry.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.error.AlreadyExistsError
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.CreatePassError
import com.zalririx.sdk.api.error.DeletePassError
import com.zalririx.sdk.api.error.FirstOrLastNameMissingError
import com.zalririx.sdk.api.error.GetPassesError
import com.zalririx.sdk.api.error.GetUserDetailsError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.OriginalCommunityAlreadyExistError
import com.zalririx.sdk.api.error.PassActiveOnAnotherDeviceError
import com.zalririx.sdk.api.error.PassCannotBeCreatedError
import com.zalririx.sdk.api.error.PersonalDataNotMatchingCardDataError
import com.zalririx.sdk.api.error.SetOriginalCommunityError
import com.zalririx.sdk.api.error.SetUserDetailsError
import com.zalririx.sdk.api.error.ZoneNotFoundError
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.preview.PreviewUser
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * tokenStorage supplies the current token and takes online-state notifications. previewUser is a
 * public property, while the other dependencies stay private.
 */
internal class UserApiDelegate(
        private val tokenStorage: TokenListenerRegistry,
        private val userPayments: UserPayments,
        val previewUser: PreviewUser,
        private val bridge: DispatcherBridge
) : User, PreviewUser by previewUser, UserPayments by userPayments {

    /**
     * The same dispatcher goes to the bridge and to the error handler, so a failed call reaches it
     * through handleGetUserDetailsError.
     */
    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) {
        bridge.execute(dispatcher, { getUserDetails() }, { handleGetUserDetailsError(dispatcher, it) })
    }

    /**
     * The update object is captured by the block and passed as is to the call. A missing first or
     * last name is reported through onFirstOrLastNameMissing.
     */
    override fun updateUserDetails(update: UserDetails.Update, dispatcher: User.SetUserDetailsDispatcher) {
        bridge.execute(dispatcher, { updateUserDetails(update) }, { handleSetUserDetailsError(dispatcher, it) })
    }

    /**
     * The page argument is captured in the block, so each call requests only the page it was
     * given.
     */
    override fun getPasses(page: Page, dispatcher: User.GetPassesDispatcher) {
        bridge.execute(dispatcher, { getPasses(page) }, { handleGetPassesError(dispatcher, it) })
    }

    /**
     * Of the calls in this class, pass creation has the widest error set: six specific cases plus
     * common errors, all sorted in handleCreatePassError.
     */
    override fun createPass(pass: Pass, dispatcher: User.CreatePassDispatcher) {
        bridge.execute(dispatcher, { createPass(pass) }, { handleCreatePassError(dispatcher, it) })
    }

    /**
     * This class passes passId to the call without any check.
     */
    override fun deletePass(passId: String, dispatcher: User.DeletePassDispatcher) {
        bridge.execute(dispatcher, { deletePass(passId) }, { handleDeletePassError(dispatcher, it) })
    }

    override fun setOriginalCommunity(originalCommunity: CommunityId, dispatcher: User.SetOriginalCommunityDispatcher) {
        bridge.execute(dispatcher, { setOriginalCommunity(originalCommunity) }, { handleSetOriginalCommunityError(dispatcher, it) })
    }

    /**
     * This call has no method-specific errors, so its failures go straight to handleCommonError
     * and the generic DispatcherWithAuthedApiCall type.
     */
    override fun updatePushNotificationToken(pushToken: PushToken, dispatcher: DispatcherWithAuthedApiCall) {
        bridge.execute(dispatcher, { updatePushNotificationToken(pushToken) }, { handleCommonError(dispatcher, it) })
    }

    /**
     * The payment methods below do not use the bridge. They forward every argument and the
     * dispatcher to userPayments, so this class adds no error mapping for payments.
     */
    override fun createPaymentProfile(dispatcher: UserPayments.CreatePaymentProfileDispatcher) {
        userPayments.createPaymentProfile(dispatcher)
    }

    override fun createPaymentProfile(name: String, tags: Set<String>, dispatcher: UserPayments.CreatePaymentProfileDispatcher) {
        userPayments.createPaymentProfile(name, tags, dispatcher)
    }

    override fun getActivePaymentProfile(dispatcher: UserPayments.ActivePaymentProfileDispatcher) {
        userPayments.getActivePaymentProfile(dispatcher)
    }

    override fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, dispatcher: UserPayments.ActivePaymentProfileDispatcher) {
        userPayments.setActivePaymentProfile(paymentProfileId, dispatcher)
    }

    override fun getPaymentProfile(dispatcher: UserPayments.GetPaymentProfileDispatcher) {
        userPayments.getPaymentProfile(dispatcher)
    }

    override fun getPaymentProfiles(dispatcher: UserPayments.GetPaymentProfilesDispatcher) {
        userPayments.getPaymentProfiles(dispatcher)
    }

    override fun createPaymentMethod(paymentProfileId: PaymentProfileId, paymentMethodDraft: PaymentMethodDraft, dispatcher: UserPayments.CreatePaymentMethodDispatcher) {
        userPayments.createPaymentMethod(paymentProfileId, paymentMethodDraft, dispatcher)
    }

    override fun deletePaymentMethod(paymentProfileId: PaymentProfileId, paymentMethodId: PaymentMethodId, deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher) {
        userPayments.deletePaymentMethod(paymentProfileId, paymentMethodId, deletePaymentMethodDispatcher)
    }

    override fun orderPaymentMethod(paymentProfileId: PaymentProfileId, paymentMethodsOrdering: PaymentMethodsOrdering, dispatcher: UserPayments.OrderPaymentMethodDispatcher) {
        userPayments.orderPaymentMethod(paymentProfileId, paymentMethodsOrdering, dispatcher)
    }

    /**
     * Returns whatever token the registry holds at the moment of the call. The type is nullable,
     * so callers must handle null.
     */
    override fun getAuthorizationToken(): ZalririxAuthorizationToken? {
        return tokenStorage.token
    }

    /**
     * Only notifies the registry with an online state of true; this method clears no token itself.
     */
    override fun localLogout() {
        tokenStorage.notifyOnlineState(true)
    }

    /**
     * The handlers depend only on their arguments, so they live in the companion object and touch
     * no instance state.
     */
    companion object {
        /**
         * The is CommonErrors branch is checked first, so any error implementing CommonErrors goes
         * to the shared handler before the specific object cases are compared.
         */
        fun handleGetUserDetailsError(dispatcher: User.GetUserDetailsDispatcher, error: GetUserDetailsError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        }

        /**
         * Example: FirstOrLastNameMissingError calls onFirstOrLastNameMissing, NotFound calls
         * onNotFound, and any CommonErrors value goes to CommonErrorHandler with this dispatcher.
         */
        fun handleSetUserDetailsError(dispatcher: User.SetUserDetailsDispatcher, error: SetUserDetailsError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
                FirstOrLastNameMissingError -> dispatcher.onFirstOrLastNameMissing()
            }
        }

        /**
         * Paging failures have only one specific case: NotFound maps to onNotFound.
         */
        fun handleGetPassesError(dispatcher: User.GetPassesDispatcher, error: GetPassesError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        }

        /**
         * Each specific error object maps one-to-one to a dispatcher callback of matching name.
         * For example, ZoneNotFoundError goes to onZoneNotFound and AlreadyExistsError to
         * onAlreadyExists.
         */
        fun handleCreatePassError(dispatcher: User.CreatePassDispatcher, error: CreatePassError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
                AlreadyExistsError -> dispatcher.onAlreadyExists()
                PassActiveOnAnotherDeviceError -> dispatcher.onPassActiveOnAnotherDevice()
                PassCannotBeCreatedError -> dispatcher.onPassCannotBeCreated()
                PersonalDataNotMatchingCardDataError -> dispatcher.onPersonalDataNotMatchingCardData()
                ZoneNotFoundError -> dispatcher.onZoneNotFound()
            }
        }

        /**
         * Deletion shares the get handlers' shape: common errors go to the shared handler, and
         * NotFound goes to onNotFound.
         */
        fun handleDeletePassError(dispatcher: User.DeletePassDispatcher, error: DeletePassError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        }

        /**
         * OriginalCommunityAlreadyExistError goes to its own callback, so callers can tell an
         * existing community apart from a missing resource.
         */
        fun handleSetOriginalCommunityError(dispatcher: User.SetOriginalCommunityDispatcher, error: SetOriginalCommunityError) {
            when (error) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(error, dispatcher)
                NotFound -> dispatcher.onNotFound()
                OriginalCommunityAlreadyExistError -> dispatcher.onOriginalCommunityAlreadyExist()
            }
        }

        /**
         * This handler performs no branching because CommonErrors is the whole error type here; it
         * only forwards to CommonErrorHandler.
         */
        fun handleCommonError(dispatcher: DispatcherWithAuthedApiCall, error: CommonErrors) {
            CommonErrorHandler.dispatchCommonError(error, dispatcher)
        }
    }
}
