/*
 * Each get casts the module's sharedPreferencesProvider to PreferencesStore, reads its preferences
 * and throws NullPointerException if they are null; SdkComponent wraps this class in
 * ScopedProvider.of.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;
import app.provider.ScopedProvided;

public final class SharedPreferencesProvider implements ScopedProvided {
    public final SdkServiceModule module;

    public SharedPreferencesProvider(SdkServiceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = ((PreferencesStore) this.module.sharedPreferencesProvider).getPreferences();
        java.util.Objects.requireNonNull(preferences);
        return preferences;
    }
}
