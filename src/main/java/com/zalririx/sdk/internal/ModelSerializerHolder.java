/*
 * Returns the shared ModelSerializer instance on each serializer call.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerHolder {

    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
