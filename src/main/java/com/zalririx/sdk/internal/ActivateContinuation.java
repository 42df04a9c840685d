/*
 * Supplies the shared JourneyRelatedSerializer INSTANCE as this type's serializer.
 */
package com.zalririx.sdk.internal;

import serialization.KSerializer;

public final class ActivateContinuation {

    public final KSerializer serializer() {
        return JourneyRelatedSerializer.INSTANCE;
    }
}
