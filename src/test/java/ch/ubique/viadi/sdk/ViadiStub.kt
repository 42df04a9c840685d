package ch.ubique.viadi.sdk

import standins.startStandIn

/**
 * Starts the situations/realtime stand-in (stubs/viadi/ViadiServer.java) once and points the SDK at it through its
 * settings, viadi.baseUrl and viadi.realtimeUrl.
 */
object ViadiStub {

    val port: Int by lazy {
        val port = startStandIn("stubs/viadi/ViadiServer.java", "ViadiServer")
        System.setProperty("viadi.baseUrl", "http://127.0.0.1:$port/")
        System.setProperty("viadi.realtimeUrl", "ws://127.0.0.1:$port")
        port
    }
}
