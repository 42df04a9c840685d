package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType;

/**
 * Shared instance. The full constant list and UNKNOWN are handed to the base class once, when this
 * class initialises.
 */
public final class PaymentProviderTypeSerializer extends EnumNameSerializer {
    public static final PaymentProviderTypeSerializer INSTANCE = new PaymentProviderTypeSerializer();

    public PaymentProviderTypeSerializer() {
        super(PaymentProviderType.values(), PaymentProviderType.UNKNOWN);
    }
}
