/*
 * Serializer for PaymentProfileId built on SerializerBase, which receives the serializer of
 * PaymentProfileIdRest; one shared instance is kept in a static field.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest;

public final class PaymentProfileIdRestSerializer extends SerializerBase<PaymentProfileId> {
    public static final PaymentProfileIdRestSerializer instance = new PaymentProfileIdRestSerializer();

    public PaymentProfileIdRestSerializer() {
        super((KSerializer) PaymentProfileIdRest.Companion.serializer());
    }
}
