/*
 * Declares a type that adds no members to EventHandler's contract.
 */
package com.zalririx.sdk.internal;

public interface ActivityMonitor extends EventHandler {
}
