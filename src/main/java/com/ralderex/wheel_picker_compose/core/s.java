/*
 * Abstract base holding one LocalDateTime fixed at construction.
 */
package com.ralderex.wheel_picker_compose.core;

import java.time.LocalDateTime;

public abstract class s {
    public final LocalDateTime a;

    public s(LocalDateTime a) {
        this.a = a;
    }
}
