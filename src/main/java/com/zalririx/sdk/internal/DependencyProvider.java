/*
 * Scoped provider that builds a new JourneyStateHolder on each get call.
 */
package com.zalririx.sdk.internal;

import app.provider.ScopedProvided;

public final class DependencyProvider implements ScopedProvided {
    public final PlaceholderMarker dependency;


    public DependencyProvider(PlaceholderMarker placeholderMarker) {
        dependency = placeholderMarker;
    }


    @Override
    public final Object get() {
        // getClass acts as a null check: a null dependency throws NullPointerException before
        // anything is built.
        dependency.getClass();
        Object obj = new JourneyStateHolder();
        return obj;
    }
}
