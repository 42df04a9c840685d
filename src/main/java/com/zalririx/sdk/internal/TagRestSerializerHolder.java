package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.TagRest;

public final class TagRestSerializerHolder extends SerializerBase {
    /**
     * One shared instance wrapping TagRest.Companion.serializer().
     */
    public static final TagRestSerializerHolder INSTANCE = new TagRestSerializerHolder();

    public TagRestSerializerHolder() {
        super(TagRest.Companion.serializer());
    }
}
