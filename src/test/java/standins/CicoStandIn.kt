package standins

/**
 * The check-in SDK's stand-in (stubs/cico/CicoServer.java), started once for the test JVM; [pointTheApp] sets the
 * SDK's settings zalririx.apiBaseUrl and zalririx.stsUrl to it, as tools/start does.
 */
object CicoStandIn {

    val baseUrl: String by lazy {
        "http://127.0.0.1:${startStandIn("stubs/cico/CicoServer.java", "CicoServer")}/"
    }

    fun pointTheApp() {
        System.setProperty("zalririx.apiBaseUrl", baseUrl)
        System.setProperty("zalririx.stsUrl", baseUrl + "oauth2/")
    }
}
