/*
 * Provider that builds a new OidcTokenStorageImpl on every get from the owning module's
 * sharedPreferencesProvider.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
public final class OidcTokenStorageProvider implements ScopedProvided {
    public final SdkServiceModule owner;

    public OidcTokenStorageProvider(SdkServiceModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        SdkServiceModule module = this.owner;
        // The module field is read at each get, not when this provider is created.
        return new com.zalririx.sdk.internal.OidcTokenStorageImpl(module.sharedPreferencesProvider);
    }
}
