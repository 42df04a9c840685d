/*
 * A contract for a component that is given a no-argument callback and can be halted with stop.
 */
package com.zalririx.sdk.internal;

public interface LocationSettingsChangeHandler {
    void setCallback(kotlin.jvm.functions.Function0 callback);

    void stop();
}
