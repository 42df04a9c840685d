/*
 * A ScopedProvided that hands out the ZalririxSdkParameters held in a SdkServiceModule's
 * sdkParameters field, reading the field again on every get. The static resolveSdkParameters does
 * the same lookup and null check for a module passed in.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import java.util.Objects;
import app.provider.ScopedProvided;

public final class ZalririxSdkParametersProvider implements ScopedProvided<ZalririxSdkParameters> {
    public final SdkServiceModule module;

    public ZalririxSdkParametersProvider(SdkServiceModule sdkServiceModule) {
        this.module = sdkServiceModule;
    }

    public static ZalririxSdkParameters resolveSdkParameters(SdkServiceModule sdkServiceModule) {
        ZalririxSdkParameters rawZalririxSdkParameters = sdkServiceModule.sdkParameters;
        // Throws NullPointerException when sdkParameters is null, so neither path ever returns
        // null.
        Objects.requireNonNull(rawZalririxSdkParameters);
        return rawZalririxSdkParameters;
    }

    @Override
    public final ZalririxSdkParameters get() {
        ZalririxSdkParameters zalririxSdkParameters = this.module.sdkParameters;
        Objects.requireNonNull(zalririxSdkParameters);
        return zalririxSdkParameters;
    }
}
