package com.zalririx.sdk.internal;

import app.serialization.KSerializer;

/**
 * Companion access point returning BeaconSerializer.INSTANCE.
 */
public final class ConfigSerializers {
    public final KSerializer serializer() {
        return BeaconSerializer.INSTANCE;
    }
}
