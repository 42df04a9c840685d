package com.zalririx.sdk.internal

internal class PositionProviderSelector(
    private val playServicesPositionProvider: FusedLocationTracker,
    private val gpsPositionProvider: GpsLocationProvider,
    private val fakePositionProviderFactory: TestContextProvider,
) {
    fun getPositionProvider(
        providerType: PositionCallback,
    ): LocationProviderApi? = when (providerType) {
        PositionCallback.FUSED -> playServicesPositionProvider
        PositionCallback.GPS -> gpsPositionProvider
        PositionCallback.FAKE -> fakePositionProviderFactory.fakePositionProvider
    }
}
