package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.SwissPassLoginClient
import ch.sbb.swisspass.SwissPassMobileClient
import ch.sbb.swisspass.AuthOutcome as k1_2
import ch.sbb.swisspass.TokenResponse
import org.greenrobot.eventbus.EventBus
import n0.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Session operations wait for the initial user info load, which starts when the instance is
 * created.
 */
public class SwissPassSession {
    public var traveller: Traveller? = null
    public var helper: AppForegroundCollector = AppForegroundCollector(appScope, null)
    /**
     * Each dependency is resolved only on first access to value.
     */
    internal val businessService: Lazy<BusinessConstants> = c_2.J(BusinessConstants::class.java)
    internal val loginClient: Lazy<SwissPassLoginClient> = c_2.J(SwissPassLoginClient::class.java)
    val mobileClient: Lazy<SwissPassMobileClient> = c_2.J(SwissPassMobileClient::class.java)
    val swissPassMobileClientValue: SwissPassMobileClient get() = mobileClient.value
    internal val userService: Lazy<SwissPassSessionHelper> = c_2.J(SwissPassSessionHelper::class.java)
    internal val repository: Lazy<TravellerRepository> = c_2.J(TravellerRepository::class.java)

    // Initial loading, awaited before any session operation runs
    val scope: Job = appScope.async(context = getMainContext()) { loadUserInfo() }

    /**
     * Order matters: the mobile client is deactivated, then logged out, then the local session is
     * reset, and only then is the notice shown.
     */
    public suspend fun forceLogout(): Unit {
        this.mobileClient.value.requestSwissPassMobileDeactivation()
        this.loginClient.value.requestLogout()
        this.userService.value.resetSession()
        // Waits 2000 ms after the reset before the notice is shown.
        delay(2000L)
        if (App.paused) {
            // show the notice once the app is back in the foreground
            appScope.launch {
                helper.awaitForeground()
                emitSnack(R.string.forced_logout_notice_message)
            }
        } else {
            this.emitSnack(R.string.forced_logout_notice_message)
        }
    }

    /**
     * The ticketing API sends the same authorization header in every login state (AuthInterceptor),
     * so a new state leaves it as it is.
     */
    internal fun updateApiBasicAuth(mode: Any?) = Unit

    /**
     * Posts the string resource id as an event rather than showing the snackbar directly.
     */
    private fun emitSnack(resId: Int) {
        EventBus.getDefault().post(SnackbarRessourceIdEvent(resId))
    }

    /**
     * Waits for the initial load, then asks the login client for the access token on the default
     * dispatcher. Each call fetches again rather than reusing the first result. Null when the
     * login client answers with an error.
     */
    public suspend fun awaitReady(): String? {
        scope.join()
        return suspendCancellableCoroutine { c ->
            appScope.launch(context = businessService.value.defaultDispatcher) {
                fetchToken(c)
            }
        }
    }

    /** The SwissPass access token, as awaitReady fetches it; null when the login client refuses. */
    public suspend fun getSwissPassToken(): String? = awaitReady()

    /** The last answer of the login client to a token request. */
    internal var lastTokenResponse: TokenResponse? = null

    internal fun storeToken(response: TokenResponse) {
        lastTokenResponse = response
    }

    /** Null for a token, else the name of the login client's error. */
    internal fun tokenError(response: TokenResponse): String? = errorCodeToString(response)

    public suspend fun prepareTraveller(activity: BaseActivity): Unit {
        activity.showProgress()
        // Login must not start before the initial user info load has finished.
        scope.join()
        val loginHelper = SwissPassLoginHelper(activity)
        return loginHelper.login()
    }

    /**
     * Logs in from activity; onLoginSuccess runs once the login and the steps after it are done.
     * Without an activity there is nothing to log in from.
     */
    public suspend fun login(activity: BaseActivity?, onLoginSuccess: () -> Unit) {
        if (activity == null) return
        prepareTraveller(activity)
        onLoginSuccess()
    }

    public suspend fun checkTravellerValid(activity: BaseActivity): Boolean {
        activity.showProgress()
        scope.join()
        val loginHelper = SwissPassLoginHelper(activity)
        val result = loginHelper.deactivate()
        // The session is reset whatever the deactivate result is.
        this.userService.value.resetSession()
        return result
    }

    public suspend fun loadUserInfo(): Unit {
        val info = this.loginClient.value.requestUserInfo().userInfo
        // A null result keeps the previous currentUser instead of clearing it.
        if (info != null) {
            userService.value.currentUser = info
        }
    }

    public companion object {
        @JvmStatic
        public fun errorCodeToString(response: k1_2): String? {
            val result = when (response.errorCode) {
                0 -> null
                20000 -> "SPC_ERROR_IO"
                20001 -> "SPC_ERROR_ACCESS_DENIED"
                20002 -> "SPC_ERROR_CANCELLED"
                20003 -> "SPC_ERROR_NO_WEB_BROWSER_FOUND"
                20004 -> "SPC_ERROR_USER_LOGGED_IN"
                20005 -> "SPC_ERROR_REAUTH_METHOD_UNAVAILABLE"
                20006 -> "SPC_ERROR_REAUTH_FAILED"
                20007 -> "SPC_ERROR_INVALID_REQUEST"
                20008 -> "SPC_ERROR_INVALID_RESPONSE"
                20009 -> "SPC_ERROR_CONNECTION_FAILED"
                20010 -> "SPC_ERROR_SERVER_FAILED"
                30001 -> "SPC_ERROR_OAUTH_NO_TOKEN"
                30002 -> "SPC_ERROR_OAUTH_INVALID_TOKEN"
                30003 -> "SPC_ERROR_OAUTH_INVALID_GRANT"
                30004 -> "SPC_ERROR_OAUTH_INVALID_REQUEST"
                30005 -> "SPC_ERROR_OAUTH_UNAUTHORIZED_CLIENT"
                30006 -> "SPC_ERROR_OAUTH_ACCESS_DENIED"
                30007 -> "SPC_ERROR_OAUTH_UNSUPPORTED_RESPONSE_TYPE"
                30008 -> "SPC_ERROR_OAUTH_INVALID_SCOPE"
                30009 -> "SPC_ERROR_OAUTH_SERVER_ERRROR"
                30010 -> "SPC_ERROR_OAUTH_TEMPORARILY_UNAVAILABLE"
                30011 -> "SPC_ERROR_OAUTH_INVALID_CLIENT"
                30012 -> "SPC_ERROR_OAUTH_UNSUPPORTED_GRANT_TYPE"
                30013 -> "SPC_ERROR_OAUTH_INSUFFICIENT_SCOPE"
                40000 -> "SPC_ERROR_OIDC_INTERACTION_REQUIRED"
                40001 -> "SPC_ERROR_OIDC_LOGIN_REQUIRED"
                40002 -> "SPC_ERROR_OIDC_ACCOUNT_SELECTION_REQUIRED"
                40003 -> "SPC_ERROR_OIDC_CONSENT_REQUIRED"
                40004 -> "SPC_ERROR_OIDC_INVALID_REQUEST_URI"
                40005 -> "SPC_ERROR_OIDC_INVALID_REQUEST_OBJECT"
                40006 -> "SPC_ERROR_OIDC_REQUEST_NOT_SUPPORTED"
                40007 -> "SPC_ERROR_OIDC_REQUEST_URI_NOT_SUPPORTED"
                40008 -> "SPC_ERROR_OIDC_REGRISTRATION_NOT_SUPPORTED"
                40009 -> "SPC_ERROR_OIDC_PROVIDER_CONFIGURATION_UNAVAILABLE"
                50000 -> "SPC_ERROR_TERMS_NOT_ACCEPTED"
                50001 -> "SPC_ERROR_BLOCKED_SWISSPASS"
                50002 -> "SPC_ERROR_MISSING_SWISSPASS"
                50003 -> "SPC_ERROR_TOO_MANY_SWISSPASS_ACTIVATIONS"
                50004 -> "SPC_ERROR_INVALID_MEDIUM_ID"
                50005 -> "SPC_ERROR_KEYSTORE_UNAVAILABLE"
                else -> {
                    Timber.v("unmapped errorCode: ${response.errorCode}")
                    "SPC_UNMAPPED_ERROR"
                }
            }
            return result
        }

        // Only runs the mapping for its logging of unmapped codes
        @JvmStatic
        public fun logError(response: k1_2) {
            errorCodeToString(response)
        }
    }
}
