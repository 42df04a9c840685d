package com.ralderex.wheel_picker_compose.core;

/**
 * Holds a single composable lambda instance.
 */
public abstract class f_2 {
    /**
     * Built once during class initialisation, so every use shares this instance.
     */
    public static final b0.e_2 a;

    static {
        c_2 f = c_2.f;
        a = new b0.e_2(f, false, -1074079677);
    }
}
