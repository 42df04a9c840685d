package com.zalririx.sdk.internal;

public final class TrackerDataDtoSerializerHolder {
    /**
     * Always returns the same TrackerDataDtoSerializer.INSTANCE object.
     */
    public final ie.d_2 serializer() {
        return TrackerDataDtoSerializer.INSTANCE;
    }
}
