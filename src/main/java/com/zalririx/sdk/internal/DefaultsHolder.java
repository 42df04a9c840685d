/*
 * Exposes the single TimeoutDefaults instance and its 15-second DEFAULT_TIMEOUT as interface
 * constants.
 */
package com.zalririx.sdk.internal;

public interface DefaultsHolder {
    static final TimeoutDefaults DEFAULTS = TimeoutDefaults.INSTANCE;

    static final com.zalririx.sdk.api.domains.Duration DEFAULT_TIMEOUT = TimeoutDefaults.DEFAULT_TIMEOUT;
}
