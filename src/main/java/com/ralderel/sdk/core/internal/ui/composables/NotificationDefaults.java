package com.ralderel.sdk.core.internal.ui.composables;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NotificationDefaults {
    /**
     * One shared lambda wrapping EmptyComposable, created once when the class loads.
     */
    public static final ComposableLambdaImpl defaultOptions = new ComposableLambdaImpl(-81133062, false, EmptyComposableKt.getEmptyComposable());
}
