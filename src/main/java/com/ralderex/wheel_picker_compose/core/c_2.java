/*
 * Four shared instances of kinds 0 to 3 act as composable lambdas whose invoke only decides
 * whether to skip its group.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The wheel picker's constant composable contents, one instance per field; each draws nothing.
 */
public final class c_2 implements Function2<Composer, Integer, Unit> {
    public static final c_2 d = new c_2(0);
    public static final c_2 e = new c_2(1);
    public static final c_2 f = new c_2(2);
    public static final c_2 g = new c_2(3);

    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipping happens only when the low two bits are binary 10 and the composer is skipping:
        // changed 6 gives 2, while changed 1 gives 1 and never skips.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
