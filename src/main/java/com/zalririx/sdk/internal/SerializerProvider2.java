/*
 * Returns the shared ForgottenCheckoutSerializer instance on each serializer call.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider2 {

    public final KSerializer serializer() {
        return ForgottenCheckoutSerializer.INSTANCE;
    }
}
