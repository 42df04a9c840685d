/*
 * Supplies a position provider selector built from three other providers. It fetches the
 * fused-location, GPS and test-context providers, casts each to its concrete type and wraps all
 * three in a new PositionProviderSelector on every get call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
public class PositionProviderProvider(
    private val module: PlaceholderMarker,
    private val playServicesPositionProvider: ScopedProvided<*>,
    private val gpsPositionProvider: ScopedProvided<*>,
    private val fakePositionProviderFactory: ScopedProvided<*>,
) : ScopedProvided<Any> {
    override fun get(): Any {
        // A provider returning any other type makes the cast throw ClassCastException here.
        val playServicesPositionProvider: FusedLocationTracker =
            this.playServicesPositionProvider.get() as FusedLocationTracker
        val gpsPositionProvider: GpsLocationProvider =
            this.gpsPositionProvider.get() as GpsLocationProvider
        val fakePositionProviderFactory: TestContextProvider =
            this.fakePositionProviderFactory.get() as TestContextProvider

        return PositionProviderSelector(
            playServicesPositionProvider,
            gpsPositionProvider,
            fakePositionProviderFactory,
        )
    }
}
