package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

/**
 * Shared serializer that delegates to PaymentProfileRest's own serializer.
 */
public final class PaymentProfileSerializer extends KSerializerAdapter {
    public static final PaymentProfileSerializer INSTANCE = new PaymentProfileSerializer();

    public PaymentProfileSerializer() {
        super(PaymentProfileRest.Companion.serializer());
    }
}
