package com.zalririx.sdk.internal

/**
 * The type under which the sensor data pipeline is handed on.
 */
internal interface SensorDataHandler
