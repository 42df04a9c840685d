/*
 * Listener with two events: onState, which receives a Function1, and onCompleted.
 */
package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

public interface StateListener {
    void onCompleted();

    void onState(Function1 function1);
}
