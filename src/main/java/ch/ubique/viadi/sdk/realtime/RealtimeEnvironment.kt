/*
 * Maps each SDK environment to a WebSocket base URL, rebuilt on every read; a set
 * viadi.realtimeUrl system property replaces all three URLs.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.SdkEnvironment

public val realtimeEnvironment: Map<SdkEnvironment, String>
    get() = mapOf(
    SdkEnvironment.DEV to "wss://dev-map.transit.example",
    SdkEnvironment.INT to "wss://int-map.transit.example",
    SdkEnvironment.PROD to "wss://prod-map.transit.example"
).mapValues { (_, url) -> System.getProperty("viadi.realtimeUrl") ?: url } // the setting viadi.realtimeUrl, as baseUrl
