package ch.sbb.swisspass

import standins.startStandIn

/**
 * Starts the login and mobile-card stand-in (stubs/spc/SpcServer.java) once and points the SDK at
 * it through its setting, the system property spc.server.url.
 */
object SpcStub {

    val port: Int by lazy {
        val port = startStandIn("stubs/spc/SpcServer.java", "SpcServer")
        System.setProperty(Settings.SERVER_URL_PROPERTY, "http://localhost:$port")
        port
    }
}
