/*
 * Implements each callback method by handing bridge.dispatch the caller's dispatcher, a lambda
 * calling the matching suspending method, and an error lambda that maps the error value it
 * receives to dispatcher callbacks. The calls without a dispatcher inside those lambdas resolve to
 * the PreviewUserPayments overloads provided by delegation to previewUserPayments, not to this
 * class's methods. Every method sends CommonErrors values to CommonErrorHandler and then adds the
 * specific errors its dispatcher has callbacks for. Delivery of successful results is left to
 * bridge.dispatch.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.PaymentMethodNotFoundError
import com.zalririx.sdk.api.error.PaymentMethodRejectedError
import com.zalririx.sdk.api.error.PaymentProfileAlreadyExistsError
import com.zalririx.sdk.api.error.PaymentProfileDoesNotExistError
import com.zalririx.sdk.api.error.UsedByUnsettledTransactionsError
import com.zalririx.sdk.api.error.UserHasActiveTrackerError
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.preview.PreviewUserPayments

// Callback-based UserPayments on top of the suspending PreviewUserPayments
internal class UserPaymentsAdapter(
    val previewUserPayments: PreviewUserPayments,
    private val bridge: DispatcherBridge
) : UserPayments, PreviewUserPayments by previewUserPayments {
    /**
     * The first matching branch wins. Any CommonErrors value goes to the shared handler by type,
     * while NotFound is matched by equality. An error matching neither branch gets no callback
     * from this lambda.
     */
    override fun getPaymentProfile(dispatcher: UserPayments.GetPaymentProfileDispatcher) {
        bridge.dispatch(dispatcher, {
            getPaymentProfile()
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        })
    }

    /**
     * Calls the delegated overload with name and tags. An already existing profile is reported
     * through onAlreadyExists rather than as a common error.
     */
    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) {
        bridge.dispatch(dispatcher, {
            createPaymentProfile(name, tags)
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                PaymentProfileAlreadyExistsError -> dispatcher.onAlreadyExists()
            }
        })
    }

    /**
     * Same mapping as getPaymentProfile: common errors by type, NotFound to onNotFound.
     */
    override fun getPaymentProfiles(dispatcher: UserPayments.GetPaymentProfilesDispatcher) {
        bridge.dispatch(dispatcher, {
            getPaymentProfiles()
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        })
    }

    /**
     * An absent active profile is reported through onNotFound.
     */
    override fun getActivePaymentProfile(dispatcher: UserPayments.ActivePaymentProfileDispatcher) {
        bridge.dispatch(dispatcher, {
            getActivePaymentProfile()
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        })
    }

    /**
     * Besides the common errors, a missing resource and a rejected payment method each have their
     * own callback.
     */
    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher
    ) {
        bridge.dispatch(dispatcher, {
            createPaymentMethod(paymentProfileId, paymentMethodDraft)
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
                PaymentMethodRejectedError -> dispatcher.onPaymentMethodRejected()
            }
        })
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher
    ) {
        // Only this method handles UsedByUnsettledTransactionsError and UserHasActiveTrackerError.
        // Its dispatcher parameter has a longer name but is used in the same way.
        bridge.dispatch(deletePaymentMethodDispatcher, {
            deletePaymentMethod(
                paymentProfileId,
                paymentMethodId
            )
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(
                    it,
                    deletePaymentMethodDispatcher
                )

                NotFound -> deletePaymentMethodDispatcher.onNotFound()
                UsedByUnsettledTransactionsError -> deletePaymentMethodDispatcher.onUsedByUnsettledTransactions()
                UserHasActiveTrackerError -> deletePaymentMethodDispatcher.onUserHasActiveTracker()
            }
        })
    }

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher
    ) {
        // Ordering distinguishes three not-found cases, NotFound, a missing payment method and a
        // missing payment profile, each with its own callback.
        bridge.dispatch(dispatcher, {
            orderPaymentMethod(paymentProfileId, paymentMethodsOrdering)
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
                PaymentMethodNotFoundError -> dispatcher.onPaymentMethodNotFound()
                PaymentProfileDoesNotExistError -> dispatcher.onPaymentProfileDoesNotExist()
            }
        })
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) {
        // Setting and getting the active profile share the ActivePaymentProfileDispatcher type, so
        // both report through the same callbacks.
        bridge.dispatch(dispatcher, {
            setActivePaymentProfile(paymentProfileId)
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                NotFound -> dispatcher.onNotFound()
            }
        })
    }

    /**
     * Delegates to createPaymentProfile() without name or tags, with the same error mapping as the
     * two-argument version.
     */
    override fun createPaymentProfile(
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) {
        bridge.dispatch(dispatcher, {
            createPaymentProfile()
        }, {
            when (it) {
                is CommonErrors -> CommonErrorHandler.dispatchCommonError(it, dispatcher)
                PaymentProfileAlreadyExistsError -> dispatcher.onAlreadyExists()
            }
        })
    }
}
