/*
 * Builds the location-compatibility-checking position listener by passing the position monitor and
 * location verifier from their providers to the AppModule.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class PositionMonitorFactory(
    val module: AppModule,
    val positionMonitorProvider: ScopedProvided<*>,
    val locationVerifierProvider: ScopedProvided<*>
) : ScopedProvided<Any> {

    override fun get(): Any {
        return module.provideLocationCompatibilityCheckingPositionListener(
            positionMonitorProvider.get() as PositionMonitor,
            locationVerifierProvider.get() as LocationVerifier
        )
    }
}
