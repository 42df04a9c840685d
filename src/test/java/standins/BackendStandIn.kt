package standins

/**
 * The backend stand-in (stubs/backend/BackendServer.java), started once for the test JVM; [pointTheApp] sets the
 * app's setting oneapp.apiBaseUrl to it, as tools/start does.
 */
object BackendStandIn {

    val baseUrl: String by lazy {
        "http://127.0.0.1:${startStandIn("stubs/backend/BackendServer.java", "BackendServer")}/"
    }

    fun pointTheApp() {
        System.setProperty("oneapp.apiBaseUrl", baseUrl)
    }
}
