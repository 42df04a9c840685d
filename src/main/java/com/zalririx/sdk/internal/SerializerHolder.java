/*
 * serializer returns the shared TelemetryEventRestSerializer.INSTANCE on each call.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return TelemetryEventRestSerializer.INSTANCE;
    }
}
