/*
 * Abstract base that keeps a LocalTime and an int given at construction.
 */
package com.ralderex.wheel_picker_compose.core;

import java.time.LocalTime;

public abstract class g0_2 {
    public final LocalTime a;
    public final int b;

    public g0_2(LocalTime a, int b) {
        this.a = a;
        this.b = b;
    }
}
