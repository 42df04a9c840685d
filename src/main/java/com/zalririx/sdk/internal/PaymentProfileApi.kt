/*
 * Declares the Retrofit endpoints that read, create and change the current user's payment profiles
 * and their payment methods. Each call suspends and returns the raw Retrofit Response, so callers
 * must check the status and parse error bodies themselves.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface PaymentProfileApi {

    @GET("v1/users/me/paymentProfile")
    suspend fun getPaymentProfile(): Response<PaymentProfile>

    @GET("v1/users/me/paymentProfiles")
    suspend fun getPaymentProfiles(): Response<List<PaymentProfile>>

    @GET("v1/users/me/paymentProfiles/active")
    suspend fun getActivePaymentProfile(): Response<PaymentProfile>

    /**
     * Creation with a typed body goes to the v2 path. The draft variant below posts a plain string
     * map to the v1 path.
     */
    @POST("v2/users/me/paymentProfiles")
    suspend fun createPaymentProfile(
        @Body paymentProfilesCreationRest: PaymentProfilesCreationRest
    ): Response<PaymentProfile>

    @POST("v1/users/me/paymentProfiles")
    suspend fun createPaymentProfileFromDraft(
        @Body paymentProfileDraft: Map<String, String>,
    ): Response<PaymentProfile>

    @POST("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods")
    suspend fun addPaymentMethod(
        @Path("paymentProfileId") paymentProfileId: String,
        @Body paymentMethod: PaymentMethodDraft,
    ): Response<PaymentMethod>

    /**
     * Reordering is a PUT on the profile's processing config, and it answers with a list of method
     * ids rather than full payment methods.
     */
    @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig")
    suspend fun reorderPaymentMethods(
        @Path("paymentProfileId") paymentProfileId: String,
        @Body paymentMethodsOrdering: PaymentMethodsOrderingRest,
    ): Response<List<PaymentMethodIdRest>>

    /**
     * Deletion reads the reply as a raw ResponseBody, leaving any content unparsed.
     */
    @DELETE("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}")
    suspend fun deletePaymentMethod(
        @Path("paymentProfileId") paymentProfileId: String,
        @Path("paymentMethodId") paymentMethodId: String,
    ): Response<ResponseBody>

    /**
     * Activation sends only the id in the path, with no body, and returns a PaymentProfile.
     */
    @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/active")
    suspend fun activatePaymentProfile(
        @Path("paymentProfileId") paymentProfileId: String,
    ): Response<PaymentProfile>
}
