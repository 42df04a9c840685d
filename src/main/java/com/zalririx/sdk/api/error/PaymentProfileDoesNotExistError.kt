/*
 * An OrderPaymentMethodError outcome, held as one shared object with no fields.
 */
package com.zalririx.sdk.api.error

object PaymentProfileDoesNotExistError : OrderPaymentMethodError
