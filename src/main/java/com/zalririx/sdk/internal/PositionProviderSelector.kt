package com.zalririx.sdk.internal

class PositionProviderSelector(
    private val playServicesPositionProvider: FusedLocationTracker,
    private val gpsPositionProvider: GpsLocationProvider,
    private val fakePositionProviderFactory: TestContextProvider,
) {
    fun getPositionProvider(
        providerType: PositionCallback,
    ): CompositeCallback? = when (providerType) {
        PositionCallback.PLAY_SERVICES -> playServicesPositionProvider
        PositionCallback.GPS -> gpsPositionProvider
        PositionCallback.FAKE -> fakePositionProviderFactory.fakePositionProvider
    }
}
