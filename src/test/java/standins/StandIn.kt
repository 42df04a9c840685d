package standins

import java.io.File

private val processes = mutableMapOf<Int, Process>()

/** What the stand-ins print, e.g. the backend's "POST /path -> 200" for each call that it answers. */
val standInOutput = java.util.concurrent.CopyOnWriteArrayList<String>()

/**
 * Starts the server stand-in [file] (stubs/...) on [port] (0: a free one), with [args] after the port, and gives that port; the
 * server prints "[name] on PORT" first, and stops with the test JVM or [stopStandIn].
 */
fun startStandIn(file: String, name: String, vararg args: String, port: Int = 0): Int {
    val java = File(System.getProperty("java.home"), "bin/java").path
    val process = ProcessBuilder(java, file, port.toString(), *args).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader()
    val first = output.readLine() ?: error("$file did not start")
    val port = Regex("$name on (\\d+)").find(first)?.groupValues?.get(1)?.toInt() ?: error(first)
    Thread { output.forEachLine { standInOutput += it } }.apply { isDaemon = true }.start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    processes[port] = process
    return port
}

fun stopStandIn(port: Int) = processes.remove(port)?.run { destroy(); waitFor() }

/** The payment stand-in, one for the run: the payment SDK keeps the first address that it reads from datatrans.serverUrl. */
val paymentServerPort: Int by lazy { startStandIn("stubs/datatrans/PaymentServer.java", "PaymentServer") }
val paymentServerUrl get() = "http://127.0.0.1:$paymentServerPort/"
