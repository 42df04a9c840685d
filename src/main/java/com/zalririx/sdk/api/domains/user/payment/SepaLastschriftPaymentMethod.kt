/*
 * A payment method of this type that adds nothing to PaymentMethod.
 */
package com.zalririx.sdk.api.domains.user.payment

interface SepaLastschriftPaymentMethod : PaymentMethod
