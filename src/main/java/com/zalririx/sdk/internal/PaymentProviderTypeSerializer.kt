package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType

/**
 * Shared instance. The full constant list and UNKNOWN are handed to the base class once, when this
 * class initialises.
 */
internal object PaymentProviderTypeSerializer : EnumNameSerializer(PaymentProviderType.values(), PaymentProviderType.UNKNOWN)
