package com.zalririx.sdk.internal;

/**
 * Returns a new CompanionStore on every call. Nothing is cached here.
 */
public final class CompanionStoreProvider implements ga.b_2 {
    @Override
    public final Object get() {
        return new CompanionStore();
    }
}
