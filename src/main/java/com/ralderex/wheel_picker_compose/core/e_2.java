package com.ralderex.wheel_picker_compose.core;

/**
 * Holds a single composable lambda instance.
 */
public abstract class e_2 {
    /**
     * Built once during class initialisation, so every use shares this instance.
     */
    public static final b0.e_2 a;

    static {
        c_2 e = c_2.e;
        a = new b0.e_2(e, false, 139510736);
    }
}
