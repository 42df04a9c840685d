/*
 * A single-method callback that takes any object through accept.
 */
package com.zalririx.sdk.internal;

public interface ValueListener {
    void accept(Object obj);
}
