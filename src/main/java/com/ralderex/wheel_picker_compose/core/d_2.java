package com.ralderex.wheel_picker_compose.core;

/**
 * Holds a single composable lambda instance.
 */
public abstract class d_2 {
    /**
     * Built once during class initialisation, so every use shares this instance.
     */
    public static final b0.e_2 a;

    static {
        c_2 d = c_2.d;
        a = new b0.e_2(d, false, 813262532);
    }
}
