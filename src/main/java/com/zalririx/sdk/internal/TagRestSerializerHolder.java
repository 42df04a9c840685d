/*
 * Single shared SerializerBase for Tag, built from TagRest's serializer.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Tag;
import com.zalririx.sdk.internal.domains.TagRest;
import kotlinx.serialization.KSerializer;

public final class TagRestSerializerHolder extends SerializerBase<Tag> {
    public static final TagRestSerializerHolder INSTANCE = new TagRestSerializerHolder();

    public TagRestSerializerHolder() {
        // The raw KSerializer cast drops TagRest's generic type so it can be handed to
        // SerializerBase<Tag>; erased generics are not checked at run time.
        super((KSerializer) TagRest.Companion.serializer());
    }
}
