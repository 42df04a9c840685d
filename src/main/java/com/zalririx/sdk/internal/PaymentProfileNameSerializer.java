/*
 * Singleton serializer for PaymentProfileName that hands SerializerBase the serializer of
 * PaymentProfileNameRest.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest;

public final class PaymentProfileNameSerializer extends SerializerBase<PaymentProfileName> {
    public static final PaymentProfileNameSerializer INSTANCE = new PaymentProfileNameSerializer();

    public PaymentProfileNameSerializer() {
        // The raw KSerializer cast lets the Rest serializer be passed to the generic base
        // constructor.
        super((KSerializer) PaymentProfileNameRest.Companion.serializer());
    }
}
