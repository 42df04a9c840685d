/*
 * A PaymentMarker state that carries the list of payment method start actions.
 */
package com.zalririx.sdk.internal

internal data class Starting(val actions: List<PaymentMethodStartAction>): PaymentMarker
