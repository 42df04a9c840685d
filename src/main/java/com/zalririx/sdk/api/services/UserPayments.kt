/*
 * Declares the calls for payment profiles and their payment methods, each handing its outcome to a
 * nested dispatcher. Calls on payment methods take the PaymentProfileId they act on, while profile
 * reads take none. Each dispatcher's extra callbacks mirror by name the single-object errors of
 * its call. For example, onUsedByUnsettledTransactions and onUserHasActiveTracker match the
 * DeletePaymentMethodError objects.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.api.utils.NotFoundDispatcher

/**
 * The user's payment profiles and their payment methods.
 */
interface UserPayments {
    /**
     * This overload takes no name or tags; the next one takes both.
     */
    fun createPaymentProfile(dispatcher: CreatePaymentProfileDispatcher)

    /**
     * tags is a Set, so duplicate tags collapse into one.
     */
    fun createPaymentProfile(name: String, tags: Set<String>, dispatcher: CreatePaymentProfileDispatcher)

    /**
     * Getting and setting the active profile share ActivePaymentProfileDispatcher, and both
     * succeed with a PaymentProfile.
     */
    fun getActivePaymentProfile(dispatcher: ActivePaymentProfileDispatcher)

    fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, dispatcher: ActivePaymentProfileDispatcher)

    /**
     * Succeeds with a single profile; getPaymentProfiles succeeds with a list.
     */
    fun getPaymentProfile(dispatcher: GetPaymentProfileDispatcher)

    fun getPaymentProfiles(dispatcher: GetPaymentProfilesDispatcher)

    /**
     * The draft may be an ExpiringPaymentMethodDraft, which carries a card's expiry and masked
     * number.
     */
    fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: CreatePaymentMethodDispatcher,
    )

    /**
     * Its dispatcher parameter is named deletePaymentMethodDispatcher, unlike the other calls
     * here.
     */
    fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher,
    )

    /**
     * Succeeds with a list of PaymentMethodId values.
     */
    fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: OrderPaymentMethodDispatcher,
    )

    /**
     * Has no NotFoundDispatcher, which matches NotFound not being a CreatePaymentProfileError;
     * onAlreadyExists mirrors PaymentProfileAlreadyExistsError.
     */
    interface CreatePaymentProfileDispatcher : Dispatcher<PaymentProfile>, DispatcherWithAuthedApiCall {
        fun onAlreadyExists()
    }

    interface ActivePaymentProfileDispatcher : Dispatcher<PaymentProfile>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface GetPaymentProfileDispatcher : Dispatcher<PaymentProfile>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    interface GetPaymentProfilesDispatcher : Dispatcher<List<PaymentProfile>>, DispatcherWithAuthedApiCall, NotFoundDispatcher

    /**
     * onPaymentMethodRejected mirrors PaymentMethodRejectedError.
     */
    interface CreatePaymentMethodDispatcher : Dispatcher<PaymentMethod>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onPaymentMethodRejected()
    }

    interface DeletePaymentMethodDispatcher : Dispatcher<Unit>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onUsedByUnsettledTransactions()

        fun onUserHasActiveTracker()
    }

    /**
     * onPaymentMethodNotFound and onPaymentProfileDoesNotExist mirror the two single-object
     * OrderPaymentMethodError cases.
     */
    interface OrderPaymentMethodDispatcher : Dispatcher<List<PaymentMethodId>>, DispatcherWithAuthedApiCall, NotFoundDispatcher {
        fun onPaymentMethodNotFound()

        fun onPaymentProfileDoesNotExist()
    }
}
