package com.zalririx.sdk.internal

internal class PositionProviderSelector(
    private val playServicesPositionProvider: FusedLocationTracker,
    private val gpsPositionProvider: GpsLocationProvider,
    private val fakePositionProviderFactory: TestContextProvider,
) {
    /**
     * The provider that replays fake positions from the test package's assets. It is built on
     * first use, and is null when there is no test package.
     */
    private val fakePositionProvider: FakePositionProvider? by lazy {
        fakePositionProviderFactory.createTestContext()?.let {
            FakePositionProvider(fakePositionProviderFactory.serverClock, ContextHolder3(it), fakePositionProviderFactory.sharedPreferences)
        }
    }

    fun getPositionProvider(
        providerType: PositionCallback,
    ): LocationProviderApi? = when (providerType) {
        PositionCallback.FUSED -> playServicesPositionProvider
        PositionCallback.GPS -> gpsPositionProvider
        PositionCallback.FAKE -> fakePositionProvider
    }
}
