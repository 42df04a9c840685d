package com.ralderel.sdk.core.internal.ui.composables;

import runtime.ComposableLambda;

public abstract class NotificationDefaults {
    /**
     * One shared lambda wrapping EmptyComposable.INSTANCE, created once when the class loads.
     */
    public static final ComposableLambda defaultOptions = new ComposableLambda(EmptyComposable.INSTANCE, false, -81133062);
}
