package com.zalririx.sdk.internal

import app.provider.ScopedProvided
internal class SensorDataSubmitterProvider(
    private val module: SdkServiceModule,
    private val sensorDataCollectorProvider: ScopedProvided<*>,
    private val serverClockProvider: ScopedProvided<*>,
) : ScopedProvided<Any> {
    override fun get(): Any {
        val sensorDataCollectorProvider: LinearAccelerationSensorMonitor =
            this.sensorDataCollectorProvider.get() as LinearAccelerationSensorMonitor
        val serverClockProvider: ServerClock = this.serverClockProvider.get() as ServerClock

        // The time and frequency domain metrics come from SensorDataConfig, not the module; each call builds a new
        // pipeline around the fetched monitor and clock.
        return SensorDataPipeline(
            sensorDataCollectorProvider,
            LINAC_METRICS,
            LINAC_METRIC_SPECTRA,
            serverClockProvider,
        )
    }
}
