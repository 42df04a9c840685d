/*
 * A ScopedProvided whose get builds a new TokenStorage on each call. It reads the module's
 * sharedPreferencesProvider at call time, not at construction.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;
public final class TokenStorageModuleProvider implements ScopedProvided {
    public final SdkServiceModule this$0;

    public TokenStorageModuleProvider(SdkServiceModule appModule) {
        this.this$0 = appModule;
    }

    @Override
    public final Object get() {
        SdkServiceModule appModule = this.this$0;
        return new TokenStorage(appModule.sharedPreferencesProvider);
    }
}
