/*
 * A ValueListener that also receives failures as an Exception through onFailure.
 */
package com.zalririx.sdk.internal;

public interface ExceptionCallback extends ValueListener {
    void onFailure(Exception exception);
}
