/*
 * Stateless holder whose serializer() returns the shared BeaconSerializer instance.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializers {
    public final KSerializer serializer() {
        return BeaconSerializer.INSTANCE;
    }
}
