/*
 * Interface with no members, a shared type for implementations.
 */
package com.zalririx.sdk.internal;

public interface Listener {
}
