/*
 * serializer hands back BeOutStatusRestSerializer.instance each time it is called.
 */
package com.zalririx.sdk.internal;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return BeOutStatusRestSerializer.instance;
    }
}
