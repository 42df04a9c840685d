/*
 * The static field is built once at class initialization, from key -1074079677 and c_2.f, with
 * false as the second argument.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds a single composable lambda instance.
 */
public abstract class f_2 {
    public static final ComposableLambdaImpl a;

    static {
        c_2 f = c_2.f;
        a = new ComposableLambdaImpl(-1074079677, false, f);
    }
}
