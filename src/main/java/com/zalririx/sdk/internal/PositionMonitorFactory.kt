package com.zalririx.sdk.internal

class PositionMonitorFactory(
    val module: AppModule,
    val positionMonitorProvider: ga.b_2<*>,
    val locationVerifierProvider: ga.b_2<*>
) : ga.b_2<Any> {

    /**
     * Each call resolves both providers and builds a new listener. A mismatched type fails the
     * cast.
     */
    override fun get(): Any {
        return module.provideLocationCompatibilityCheckingPositionListener(
            positionMonitorProvider.get() as PositionMonitor,
            locationVerifierProvider.get() as LocationVerifier
        )
    }
}
