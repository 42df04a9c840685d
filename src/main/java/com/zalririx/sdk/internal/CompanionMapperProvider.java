package com.zalririx.sdk.internal;

public final class CompanionMapperProvider implements ga.b_2 {
    /**
     * Returns a new CompanionMapper on every call; nothing is shared between callers.
     */
    @Override
    public final Object get() {
        return new CompanionMapper();
    }
}
