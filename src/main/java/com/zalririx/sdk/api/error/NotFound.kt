/*
 * One shared object that fits each listed call error type. CreatePaymentProfileError,
 * GetTariffsError, GetJourneyV3sError, GetTransactionsError and GetInfoError are not among those
 * types.
 */
package com.zalririx.sdk.api.error

object NotFound : GetUserDetailsError, SetUserDetailsError, GetPassesError, CreatePassError, DeletePassError, SetOriginalCommunityError, GetPaymentProfileError, GetPaymentProfilesError, ActivePaymentProfileError, CreatePaymentMethodError, DeletePaymentMethodError, OrderPaymentMethodError, GetCommunitiesError, GetCommunityError, GetTariffError, GetAllRegionsConfigsError, GetJourneyV3ByIdError, GetTransactionByIdError
