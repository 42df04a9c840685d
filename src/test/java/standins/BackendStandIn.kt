package standins

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * The backend stand-in (stubs/backend/BackendServer.java), started once for the test JVM with the payment stand-in that
 * issues its payments' tokens; [pointTheApp] sets the app's setting oneapp.apiBaseUrl to it, as tools/start does.
 */
object BackendStandIn {

    val baseUrl: String by lazy {
        "http://127.0.0.1:${startStandIn("stubs/backend/BackendServer.java", "BackendServer", "stubs/backend/timetable.txt", paymentServerUrl)}/"
    }

    fun pointTheApp() {
        System.setProperty("oneapp.apiBaseUrl", baseUrl)
    }

    /** A form POST to [url] as a test's own call, e.g. marking an order paid; gives the JSON answer. */
    fun post(path: String, vararg fields: Pair<String, String>, url: String = baseUrl + path): JSONObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
