package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.CommunityRest;

public final class CommunityRestSerializer extends WrappedSerializer {
    public static final CommunityRestSerializer INSTANCE = new CommunityRestSerializer();

    public CommunityRestSerializer() {
        // Wraps CommunityRest's companion serializer. INSTANCE is built once, at class load.
        super(CommunityRest.Companion.serializer());
    }
}
