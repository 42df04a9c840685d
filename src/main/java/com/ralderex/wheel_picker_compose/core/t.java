package com.ralderex.wheel_picker_compose.core;

import java.util.function.IntUnaryOperator;

/**
 * Adds one to the given value.
 */
public final class t implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int i) {
        // No overflow check: Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        return i + 1;
    }
}
