/*
 * Provides one shared SerializerBase for Community, built on the serializer that the CommunityRest
 * companion supplies.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Community;
import com.zalririx.sdk.internal.domains.CommunityRest;
import kotlinx.serialization.KSerializer;

public final class CommunityRestSerializer extends SerializerBase<Community> {
    public static final CommunityRestSerializer INSTANCE = new CommunityRestSerializer();

    public CommunityRestSerializer() {
        // The cast to the raw KSerializer type drops the generic parameter.
        super((KSerializer) CommunityRest.Companion.serializer());
    }
}
