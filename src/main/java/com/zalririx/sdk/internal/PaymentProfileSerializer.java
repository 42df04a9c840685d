/*
 * Singleton serializer for PaymentProfile, built on the PaymentProfileRest serializer that is
 * passed to SerializerBase.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

public final class PaymentProfileSerializer extends SerializerBase<PaymentProfile> {
    /**
     * INSTANCE is created once, when the class initializes.
     */
    public static final PaymentProfileSerializer INSTANCE = new PaymentProfileSerializer();

    public PaymentProfileSerializer() {
        super((KSerializer) PaymentProfileRest.Companion.serializer());
    }
}
