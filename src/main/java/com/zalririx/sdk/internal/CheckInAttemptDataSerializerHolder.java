package com.zalririx.sdk.internal;

public final class CheckInAttemptDataSerializerHolder {
    /**
     * Always returns the same CheckInAttemptDataSerializer.INSTANCE object.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return CheckInAttemptDataSerializer.INSTANCE;
    }
}
