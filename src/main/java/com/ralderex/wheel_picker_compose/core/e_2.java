/*
 * The static field is built once at class initialization, from key 139510736 and c_2.e, with false
 * as the second argument.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds a single composable lambda instance.
 */
public abstract class e_2 {
    public static final ComposableLambdaImpl a;

    static {
        c_2 e = c_2.e;
        a = new ComposableLambdaImpl(139510736, false, e);
    }
}
