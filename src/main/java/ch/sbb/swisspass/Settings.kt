/*
 * Derives the web and API URLs for login, account pages and OAuth discovery from a client id and a
 * server environment. Both hosts are chosen once, in the constructor, and every URL field is built
 * from them and from clientId at that time. Changing environment, clientId or oevoauth afterwards
 * therefore leaves the already built URLs unchanged.
 */
package ch.sbb.swisspass

open class Settings(
    var clientId :String,
    var provider :String,
    var redirectAppUrl :String,
    var environment : ServerEnvironment
) {


    /**
     * When the system property is set, it replaces the environment choice for both hostLogin and
     * hostAccount, so login and account URLs then point at one and the same server.
     */
    val hostLogin = System.getProperty(SERVER_URL_PROPERTY) ?: when(environment){
        ServerEnvironment.DEVELOPMENT -> { "https://login-test.transitcard.example" }
        ServerEnvironment.INTEGRATION -> { "https://login-int.transitcard.example" }
        ServerEnvironment.PRODUCTION -> { "https://login.transitcard.example" }
    }

    val hostAccount = System.getProperty(SERVER_URL_PROPERTY) ?: when(environment){
        ServerEnvironment.DEVELOPMENT -> { "https://www-test.transitcard.example" }
        ServerEnvironment.INTEGRATION -> { "https://www-int.transitcard.example" }
        ServerEnvironment.PRODUCTION -> { "https://www.transitcard.example" }
    }

    var oevoauth = "v3/oev-oauth"
    /**
     * Uses the value oevoauth has during construction, so reassigning oevoauth later does not
     * change oauth2 or the API URLs built from it.
     */
    var oauth2 = "${oevoauth}/rest/oauth2/authorization-servers"
    private val loginInfoUrlPrefix = "${hostLogin}/v3/oevlogin"


    // Web-URLs
    var registerUrl = "${hostAccount}/register"
    var accountManagementUrl = "${hostAccount}/profile"
    var loginDataManagementUrl = "${hostAccount}/profile/login-data"
    var linkCardManagementUrl = "${hostAccount}/profile/link-card"
    var swissPassInfoUrl = "${hostAccount}/info/swisspass"
    var abosInfoUrl = "${hostAccount}/info/abos"
    var contactFormUrl = "${hostAccount}/contact"
    var reauthenticateUrl = "${loginInfoUrlPrefix}/oauth2-password-check"
    var logoutUrl = "${loginInfoUrlPrefix}/logout"
    var ssoUrl = "${loginInfoUrlPrefix}/ui/app/auth/application/access/login-sso-ticket-ui"

    // API-URLs
    var discoveryUrl = "${hostLogin}/${oauth2}/${clientId}/.well-known/openid-configuration"
    var ssoTicketUrl = "${hostLogin}/${oauth2}/${clientId}/resources/sso_ticket"
    var infoAboDetailsUrl = "${hostAccount}/info/abos/details"

    companion object {
        /**
         * A system property that, when set, points the login and account hosts at another server,
         * e.g. "http://localhost:8090" for the stand-in server.
         */
        const val SERVER_URL_PROPERTY = "spc.server.url"
    }
}
