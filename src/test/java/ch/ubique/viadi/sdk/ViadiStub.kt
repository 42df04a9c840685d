package ch.ubique.viadi.sdk

import java.io.File

/**
 * Starts the situations/realtime stand-in (stubs/viadi/ViadiServer.java) once and points the SDK at it through its
 * settings, viadi.baseUrl and viadi.realtimeUrl.
 */
object ViadiStub {

    val port: Int by lazy {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/viadi/ViadiServer.java", "0").redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader()
        val first = output.readLine() ?: error("stubs/viadi/ViadiServer.java did not start")
        val port = Regex("ViadiServer on (\\d+)").find(first)?.groupValues?.get(1)?.toInt() ?: error(first)
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        System.setProperty("viadi.baseUrl", "http://127.0.0.1:$port/")
        System.setProperty("viadi.realtimeUrl", "ws://127.0.0.1:$port")
        port
    }
}
