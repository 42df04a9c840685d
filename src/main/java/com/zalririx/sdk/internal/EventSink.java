/*
 * Adds nothing to ValueListener and only gives that listener a separate type.
 */
package com.zalririx.sdk.internal;

public interface EventSink extends ValueListener {
}
