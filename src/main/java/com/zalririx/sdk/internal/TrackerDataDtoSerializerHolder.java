/*
 * Returns TrackerDataDtoSerializer.INSTANCE as a KSerializer on every call to serializer().
 */
package com.zalririx.sdk.internal;

public final class TrackerDataDtoSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return TrackerDataDtoSerializer.INSTANCE;
    }
}
