/*
 * Table mapping each ErrorResponseInternal.Kind ordinal to a switch case number: NETWORK_ERROR to
 * 1, NOT_FOUND_ERROR to 2, every other kind to 0.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;

public abstract class ErrorKindMappings {
    public static final int[] $SwitchMap$com$zalririx$sdk$internal$adapters$https$model$ErrorResponseInternal$Kind;

    static {
        // Sizing by values().length keeps every ordinal in range; unlisted kinds keep the default
        // 0.
        int[] is = new int[ErrorResponseInternal.Kind.values().length];
        // Catching NoSuchFieldError skips a constant missing at run time instead of failing class
        // initialization.
        try {
            is[ErrorResponseInternal.Kind.NETWORK_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorResponseInternal.Kind.NOT_FOUND_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalririx$sdk$internal$adapters$https$model$ErrorResponseInternal$Kind = is;
    }
}
