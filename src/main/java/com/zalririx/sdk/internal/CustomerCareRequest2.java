/*
 * Serializable interface whose Companion refers to the shared CustomerCareRequestCompanion
 * INSTANCE.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.Serializable;

@Serializable
public interface CustomerCareRequest2 {
    public static final CustomerCareRequestCompanion Companion = CustomerCareRequestCompanion.INSTANCE;
}
