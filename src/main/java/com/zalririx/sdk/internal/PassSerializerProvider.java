/*
 * Returns the shared GenericRequestSerializer instance on each serializer call.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class PassSerializerProvider {

    public final KSerializer serializer() {
        return GenericRequestSerializer.INSTANCE;
    }
}
