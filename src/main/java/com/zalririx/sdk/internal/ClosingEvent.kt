/*
 * A CheckInRequest carrying one CheckoutReason; as a data class, two instances are equal when
 * their reasons are equal.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.CheckoutReason

internal data class ClosingEvent(val checkoutReason: CheckoutReason) : CheckInRequest
