package standins

/**
 * The check-in SDK's stand-in (stubs/cico/CicoServer.java), started once for the test JVM; [pointTheApp] sets the
 * SDK's settings zalririx.apiBaseUrl and zalririx.stsUrl to it, as tools/start does. It reports settled journeys to the
 * backend stand-in.
 */
object CicoStandIn {

    val baseUrl: String by lazy {
        "http://127.0.0.1:${startStandIn("stubs/cico/CicoServer.java", "CicoServer", "stubs/backend/timetable.txt", BackendStandIn.baseUrl)}/"
    }

    fun pointTheApp() {
        System.setProperty("zalririx.apiBaseUrl", baseUrl)
        System.setProperty("zalririx.stsUrl", baseUrl + "oauth2/")
    }
}
