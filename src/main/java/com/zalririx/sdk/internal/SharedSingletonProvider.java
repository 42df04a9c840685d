/*
 * Provider whose get returns SharedSingleton.INSTANCE after passing it to
 * com.ralderel.sdk.core.internal.utils.s.n.
 */
package com.zalririx.sdk.internal;

public final class SharedSingletonProvider implements ga.b_2 {
    public final SdkServiceModule owner;

    public SharedSingletonProvider(SdkServiceModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Both getClass calls throw NullPointerException if owner or the Companion is null.
        owner.getClass();
        SharedSingleton.Companion.getClass();
        SharedSingleton instance = SharedSingleton.INSTANCE;
        com.ralderel.sdk.core.internal.utils.s.n(instance);
        return instance;
    }
}
