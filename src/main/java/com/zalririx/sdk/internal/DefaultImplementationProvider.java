/*
 * A ScopedProvided whose get builds a new DispatcherProvider on every call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class DefaultImplementationProvider implements ScopedProvided {
    public final CountContinuation this$0;

    public DefaultImplementationProvider(CountContinuation countContinuation) {
        this.this$0 = countContinuation;
    }

    @Override
    public final Object get() {
        // getClass() only dereferences this$0, so a null reference throws NullPointerException
        // before anything is built.
        this.this$0.getClass();
        return new DispatcherProvider();
    }
}
