/*
 * Interface adding no members of its own to EventHandler.
 */
package com.zalririx.sdk.internal;

public interface ManagedService extends EventHandler {
}
