/*
 * Scoped provider that returns a new CompanionStore on every get call, with no caching.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class CompanionStoreProvider implements ScopedProvided {
    @Override
    public final Object get() {
        return new CompanionStore();
    }
}
