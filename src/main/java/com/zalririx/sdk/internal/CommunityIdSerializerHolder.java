/*
 * Each serializer() call returns the same shared ServerClockTimeSerializer.INSTANCE object.
 */
package com.zalririx.sdk.internal;

public final class CommunityIdSerializerHolder {
    public CommunityIdSerializerHolder() {
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return ServerClockTimeSerializer.INSTANCE;
    }
}
