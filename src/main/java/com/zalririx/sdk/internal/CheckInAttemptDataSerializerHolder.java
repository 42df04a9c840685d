/*
 * Hands out the shared CheckInAttemptDataSerializer.INSTANCE on every call to serializer().
 */
package com.zalririx.sdk.internal;

public final class CheckInAttemptDataSerializerHolder {
    public final ie.d_2 serializer() {
        return CheckInAttemptDataSerializer.INSTANCE;
    }
}
