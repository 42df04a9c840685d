package com.zalririx.sdk.api.services.preview

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.error.ActivePaymentProfileError
import com.zalririx.sdk.api.error.CreatePaymentMethodError
import com.zalririx.sdk.api.error.CreatePaymentProfileError
import com.zalririx.sdk.api.error.DeletePaymentMethodError
import com.zalririx.sdk.api.error.GetPaymentProfileError
import com.zalririx.sdk.api.error.GetPaymentProfilesError
import com.zalririx.sdk.api.error.OrderPaymentMethodError
import com.zalririx.sdk.api.services.ApiResult

/**
 * This interface represents a way to operate on payment profiles and payment methods.
 * All operations are performed asynchronously.
 */
@Keep
@PreviewZalririxApi
public interface PreviewUserPayments {

    /**
     * Asynchronous operation of user creating and setting as active a profile for invoice reimbursement.
     *
     * @return ApiUserResult.  See [CreatePaymentProfileError].
     * @throws CreatePaymentProfileError
     */
    @Throws(CreatePaymentProfileError.NotAuthorizedException::class)
    public suspend fun createPaymentProfile(): ApiResult<PaymentProfile>

    /**
     * Asynchronous operation of user creating and setting as active a profile for invoice reimbursement.
     *
     * @param name name of the payment profile
     * @param tags tags to associate with the payment profile
     * @return ApiUserResult.  See [CreatePaymentProfileError].
     * @throws CreatePaymentProfileError
     */
    @Throws(CreatePaymentProfileError.NotAuthorizedException::class)
    public suspend fun createPaymentProfile(name: String?, tags: Set<String>)
    : ApiResult<PaymentProfile>

    /**
     * Asynchronous operation of retrieving payment profiles for the current user.
     *
     * @return ApiUserResult.  See [GetPaymentProfilesError].
     * @throws GetPaymentProfilesError
     */
    @Throws(GetPaymentProfilesError.NotAuthorizedException::class)
    public suspend fun getPaymentProfiles(): ApiResult<List<PaymentProfile>>

    /**
     * Asynchronous operation of retrieving the payment profile of the current user.
     *
     * @return ApiUserResult.  See [GetPaymentProfileError].
     * @throws GetPaymentProfileError
     */
    @Throws(GetPaymentProfileError.NotAuthorizedException::class, GetPaymentProfileError.PaymentProfileNotFoundException::class)
    public suspend fun getPaymentProfile(): ApiResult<PaymentProfile>

    /**
     * Retrieve the active payment profile for the current user.
     * The method returns the payment profile that is currently active when the call is made.
     * @return ApiUserResult. See [ActivePaymentProfileError].
     * @throws ActivePaymentProfileError
     */
    @Throws(ActivePaymentProfileError.NotAuthorizedException::class)
    public suspend fun getActivePaymentProfile(): ApiResult<PaymentProfile>

    /**
     * Set the active payment profile for the current user.
     * The method sets the payment profile its currently active when the call is made.
     * This new payment profile is sent along tariff purchase requests.
     *
     * @param paymentProfileId payment profile id.
     * @return ApiUserResult.  See [ActivePaymentProfileError].
     * @throws ActivePaymentProfileError
     */
    @Throws(ActivePaymentProfileError.InvalidIdException::class)
    public suspend fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId
    ): ApiResult<PaymentProfile>

    /**
     * Asynchronous operation of creating a payment method.
     *
     * @param paymentProfileId The ID of the payment profile to which the payment method will be added.
     * @param paymentMethodDraft Details of the payment method being created.
     * @return ApiUserResult.  See [CreatePaymentMethodError].
     * @throws CreatePaymentMethodError
     */
    @Throws(CreatePaymentMethodError.NotAuthorizedException::class,
        CreatePaymentMethodError.PaymentProfileNotFoundException::class)
    public suspend fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft
    ): ApiResult<PaymentMethod>

    /**
     * Asynchronous operation of deleting a payment method.
     *
     * @param paymentProfileId The ID of the payment profile from which the payment method will be deleted.
     * @param paymentMethodId The ID of the payment method to be deleted.
     * @return ApiUserResult.  See [DeletePaymentMethodError].
     * @throws DeletePaymentMethodError
     */
    @Throws(DeletePaymentMethodError.NotAuthorizedException::class,
        DeletePaymentMethodError.PaymentMethodNotFoundException::class)
    /**
     * Success carries Unit, so a caller that needs the remaining methods has to fetch them again.
     * The method is addressed through its profile, so both ids must belong together. The declared
     * not-found case here is PaymentMethodNotFoundException, not the profile exception the create
     * and order calls declare. Code catching exceptions across these calls must handle each type
     * separately.
     */
    public suspend fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId
    ): ApiResult<Unit>

    /**
     * Asynchronous operation of ordering payment methods of a paymentProfile.
     *
     * @param paymentProfileId The ID of the payment profile whose payment methods are ordered.
     * @param paymentMethodsOrdering paymentProfileMethodId items and indicate if mandatory.
     * The ordering of the list is important - the higher a method is ordered the better are the chances
     * that it is tried to be debited.
     * @return ApiUserResult.  See [OrderPaymentMethodError].
     * @throws OrderPaymentMethodError
     * */
    @Throws(OrderPaymentMethodError.NotAuthorizedException::class,
        OrderPaymentMethodError.PaymentProfileNotFoundException::class)
    public suspend fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering
    ): ApiResult<List<PaymentMethodId>>
}
