package standins

import java.io.File

/**
 * Starts the server stand-in [file] (stubs/...) on a free port, with [args] after the port, and gives that port; the server prints
 * "[name] on PORT" first, and stops with the test JVM.
 */
fun startStandIn(file: String, name: String, vararg args: String): Int {
    val java = File(System.getProperty("java.home"), "bin/java").path
    val process = ProcessBuilder(java, file, "0", *args).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader()
    val first = output.readLine() ?: error("$file did not start")
    val port = Regex("$name on (\\d+)").find(first)?.groupValues?.get(1)?.toInt() ?: error(first)
    Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    return port
}
