/*
 * Interface that adds nothing to EventHandler; it only names that contract under another type.
 */
package com.zalririx.sdk.internal;

public interface ServiceContract extends EventHandler {
}
