package ch.sbb.swisspass

import java.io.File

/**
 * Starts the login and mobile-card stand-in (stubs/spc/SpcServer.java) once and points the SDK at
 * it through its setting, the system property spc.server.url.
 */
object SpcStub {

    val port: Int by lazy {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/spc/SpcServer.java", "0").redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val first = output.readLine() ?: error("stubs/spc/SpcServer.java did not start")
        val port = Regex("SpcServer on (\\d+)").find(first)?.groupValues?.get(1)?.toInt() ?: error(first)
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        System.setProperty(Settings.SERVER_URL_PROPERTY, "http://localhost:$port")
        port
    }
}
