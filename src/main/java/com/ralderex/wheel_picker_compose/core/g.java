/*
 * The static field is built once at class initialization, from key -856087472 and c_2.g, with
 * false as the second argument.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds a single composable lambda instance.
 */
public abstract class g {
    public static final ComposableLambdaImpl a;

    static {
        c_2 g = c_2.g;
        a = new ComposableLambdaImpl(-856087472, false, g);
    }
}
