/*
 * Companion of TravelAuthorizationConfigRest; serializer() returns the shared
 * TravelAuthorizationConfigRestSerializer instance.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class ConfigRestSerializers {
    public final KSerializer serializer() {
        return TravelAuthorizationConfigRestSerializer.INSTANCE;
    }
}
