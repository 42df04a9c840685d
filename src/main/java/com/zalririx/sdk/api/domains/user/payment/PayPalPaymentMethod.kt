/*
 * A PayPal payment method whose community id may be null.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface PayPalPaymentMethod : PaymentMethod {
    val paypalCommunityId: CommunityId?
}
