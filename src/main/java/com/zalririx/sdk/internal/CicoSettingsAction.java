/*
 * Narrows ValueListener to its own named type and adds nothing beyond accept(Object).
 */
package com.zalririx.sdk.internal;

public interface CicoSettingsAction extends ValueListener {
}
