/*
 * Supplies the module's appContext on each get, reading the field at call time, so a null there
 * surfaces as a NullPointerException from get.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import app.provider.ScopedProvided;
import java.util.Objects;

public final class ContextProvider implements ScopedProvided<Context> {
    public final SdkServiceModule module;

    public ContextProvider(SdkServiceModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        Context appContext = this.module.appContext;
        // The context is handed to Objects.requireNonNull before it is returned.
        Objects.requireNonNull(appContext);
        return appContext;
    }
}
