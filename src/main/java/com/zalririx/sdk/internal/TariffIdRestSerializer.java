/*
 * Serializer for TariffId whose SerializerBase is given TariffIdRest's serializer; a single static
 * instance is created when the class loads.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

public final class TariffIdRestSerializer extends SerializerBase<TariffId> {
    public static final TariffIdRestSerializer instance = new TariffIdRestSerializer();

    public TariffIdRestSerializer() {
        super((KSerializer) TariffIdRest.Companion.serializer());
    }
}
