package com.ralderex.wheel_picker_compose.core;

/**
 * Holds a single composable lambda instance.
 */
public abstract class g {
    /**
     * Built once during class initialisation, so every use shares this instance.
     */
    public static final b0.e_2 a;

    static {
        c_2 g = c_2.g;
        a = new b0.e_2(g, false, -856087472);
    }
}
