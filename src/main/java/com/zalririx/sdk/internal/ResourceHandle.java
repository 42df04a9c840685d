/*
 * Interface adding no members of its own to ValueListener.
 */
package com.zalririx.sdk.internal;

public interface ResourceHandle extends ValueListener {
}
