/*
 * Provider that builds a new PlayServicesVersionInfo on each get call from a MultiSourceCollector
 * and a Context taken from two other providers.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

public final class PlayServicesVersionInfoProvider implements ga.b_2 {
    public final ContextProvider contextProvider;
    public final WrappedProvider collectorProvider;

    public PlayServicesVersionInfoProvider(WrappedProvider collectorSource, ContextProvider contextSource) {
        collectorProvider = collectorSource;
        contextProvider = contextSource;
    }

    @Override
    public final Object get() {
        // The collector is fetched before the context; a value of the wrong type fails its cast
        // with ClassCastException.
        Object collectorObject = collectorProvider.get();
        MultiSourceCollector collector = (MultiSourceCollector) collectorObject;
        Object contextObject = contextProvider.get();
        PlayServicesVersionInfo versionInfo = new PlayServicesVersionInfo(collector, (Context) contextObject);
        return versionInfo;
    }
}
