package com.zalririx.sdk.api.domains.user.payment

/**
 * A provider that this version of the SDK does not know.
 */
interface UnknownPaymentProvider : PaymentProvider
