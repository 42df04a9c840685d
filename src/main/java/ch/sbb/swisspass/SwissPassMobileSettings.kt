/*
 * Derives the terms URL and the API base URL from the server environment. A system property can
 * replace the environment's host.
 */
package ch.sbb.swisspass

/*
 * Settings for API URLs.
 */

data class SwissPassMobileSettings(val environment: ServerEnvironment) {

    private fun hostLogin(environment: ServerEnvironment) = when(environment) {
        ServerEnvironment.DEVELOPMENT -> "https://www-test.card-portal.example"
        ServerEnvironment.INTEGRATION -> "https://www-int.card-portal.example"
        ServerEnvironment.PRODUCTION -> "https://www.card-portal.example"
    }

    private fun novaProxy(environment: ServerEnvironment) = when(environment) {
        ServerEnvironment.DEVELOPMENT -> "card-proxy-dev"
        ServerEnvironment.INTEGRATION -> "card-proxy-int"
        ServerEnvironment.PRODUCTION -> "card-proxy"
    }

    val swissPassMobileAgbUrl: String get() = (System.getProperty(Settings.SERVER_URL_PROPERTY) ?: hostLogin(environment)) + "/mobilecard-agb"
    val swissPassMobileBaseUrl: String get() = System.getProperty(Settings.SERVER_URL_PROPERTY)?.let { "$it/mobilecard" }
        ?: ("https://" + novaProxy(environment) + ".apps.transit.example/mobilecard")

}
