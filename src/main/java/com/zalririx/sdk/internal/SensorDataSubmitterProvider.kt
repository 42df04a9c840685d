package com.zalririx.sdk.internal

public class SensorDataSubmitterProvider(
    private val module: SdkServiceModule,
    private val sensorDataCollectorProvider: ga.b_2,
    private val serverClockProvider: ga.b_2,
) : ga.b_2 {
    override fun get(): Any {
        val sensorDataCollectorProvider: LinearAccelerationSensorMonitor =
            this.sensorDataCollectorProvider.get() as LinearAccelerationSensorMonitor
        val serverClockProvider: ServerClock = this.serverClockProvider.get() as ServerClock

        // Capacity and interval come from SensorDataConfig, not the module; each call builds a new
        // pipeline around the fetched monitor and clock.
        return SensorDataPipeline(
            sensorDataCollectorProvider,
            SensorDataConfig.capacity,
            SensorDataConfig.interval,
            serverClockProvider,
        )
    }
}
