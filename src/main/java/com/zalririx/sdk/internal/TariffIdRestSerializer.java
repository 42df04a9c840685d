package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest;

/**
 * Hands TariffIdRest's companion serializer to KSerializerAdapter; use the shared instance.
 */
public final class TariffIdRestSerializer extends KSerializerAdapter {
    public static final TariffIdRestSerializer instance = new TariffIdRestSerializer();

    public TariffIdRestSerializer() {
        super(TariffIdRest.Companion.serializer());
    }
}
