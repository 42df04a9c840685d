/*
 * The static field is built once at class initialization, from key 813262532 and c_2.d, with false
 * as the second argument.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds a single composable lambda instance.
 */
public abstract class d_2 {
    public static final ComposableLambdaImpl a;

    static {
        c_2 d = c_2.d;
        a = new ComposableLambdaImpl(813262532, false, d);
    }
}
