/*
 * Each call to getRandomUuid returns a fresh random UUID in its 36-character text form.
 */
package com.zalririx.sdk.internal;

public final class DefaultEventMarker implements EventMarker {
    @Override
    public String getRandomUuid() {
        return java.util.UUID.randomUUID().toString();
    }
}
