/*
 * Wraps SensorData as a ContextMarker, printing as Data(data=...).
 */
package com.zalririx.sdk.internal

internal data class DataWrapper(val data: SensorData) : ContextMarker {
    override fun toString(): String = "Data(data=$data)"
}
