/*
 * Wraps the SwissPass authentication client in a singleton that stores the settings passed to init
 * and uses them for login, logout, registration, redirect, page, token, screen-lock and user-info
 * calls. Every operation except handleRedirect's early host check starts by fetching discovery
 * data through AuthClient.discover. A failed discovery is turned straight into that operation's
 * error type. Otherwise the discovery data is put into an AuthRequest for the matching
 * SwissPassPage. init must run before any other call because the settings are held in a lateinit
 * field.
 */
package ch.sbb.swisspass

import android.content.Context
import android.net.Uri
import ch.sbb.spc.AuthClient
import ch.sbb.spc.DiscoveryRepository.DiscoveryData
import java.util.UUID
import okhttp3.Request

object AuthRepository {

    /**
     * Reading this before init has assigned it throws UninitializedPropertyAccessException, which
     * affects every method below.
     */
    private lateinit var settings: Settings

    /**
     * Stores the settings first, so that AuthClient.initialize and all later calls see the same
     * client id.
     */
    @Synchronized
    fun init(context: Context, settings: Settings) {
        this.settings = settings
        AuthClient.initialize(context, this.settings.clientId)
    }

    fun getSettings(): Settings = settings

    /**
     * Scopes may be null and are passed to the AuthRequest unchanged.
     */
    suspend fun login(scopes: ScopeList?): TokenResponse {
        val discoveryResponse = AuthClient.discover(getSettings())
        if (discoveryResponse.isFailed) {
            return TokenResponse.parseDiscoveryResult(discoveryResponse)
        }

        val discoveryData = discoveryResponse.data!!
        val settings = getSettings()
        val authRequest = AuthRequest(requestType = SwissPassPage.LOGIN,
            settings = settings,
            discoveryData = discoveryData,
            scope = scopes)

        // Error 20001 starts the login again
        return AuthClient.authorize(authRequest).let {
            // The retry calls login again with the same scopes, including a new discovery, and
            // returns that attempt's result in place of the first one.
            if (it.errorCode == 20001) {
                login(scopes)
            } else it as TokenResponse
        }
    }

    suspend fun logout(): ErrorResponse {
        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return ErrorResponse.parseDiscoveryResult(discoveryResponse)
        }

        return AuthClient.logout(settings, discoveryResponse.data!!)
    }

    suspend fun register(): ErrorResponse {
        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return ErrorResponse.parseDiscoveryResult(discoveryResponse)
        }

        val authRequest = AuthRequest(requestType = SwissPassPage.REGISTER,
            settings = settings,
            discoveryData = discoveryResponse.data!!)

        return ErrorResponse(AuthClient.register(authRequest))
    }

    /**
     * Builds the SSO ticket for a redirect URI after a forced token refresh.
     */
    suspend fun handleRedirect(uri: Uri): AuthOutcome {

        val host = uri.host
        // The match is case-sensitive and checks only the host. For example, "login.swisspass.ch"
        // is rejected with 20011 before any network call, while a null host continues to
        // discovery.
        if (host != null && host.contains("swisspass.ch", false)) {
            return ErrorResult(20011, "SSO Unavailable for swisspass.ch host", 0)
        }

        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return ErrorResponse.parseDiscoveryResult(discoveryResponse)
        }

        val authRequest =
            requestToken(true, discoveryResponse.data!!)

        // A non-zero error code from the token request is passed on with its code and developer
        // message.
        if (authRequest.errorCode != 0) {
            return ErrorResult(authRequest.errorCode, authRequest.developerErrorMessage, 0)
        }
        if (authRequest.accessToken == null) {
            return ErrorResult(30001, "No accesstoken", 0)
        }

        val requestUrl = uri.toString()

        // The full URI string, not only its host, goes to loadSsoTicket together with the fresh
        // access token.
        return AuthClient.loadSsoTicket(requestUrl, authRequest.accessToken, settings)
    }

    suspend fun fetchUserInfo(): UserInfoResponse = requestUserInfo()

    suspend fun openPage(page: AccountMenuItem, infoAboDetailsId: String?): AuthOutcome {
        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return ErrorResponse.parseDiscoveryResult(discoveryResponse)
        }

        val discoveryData = discoveryResponse.data!!
        // Forces a token refresh before opening the page. Only the error code of this response is
        // checked, and the token itself is not placed in the page request.
        val tokenResponse = requestToken(true, discoveryData)
        if (tokenResponse.errorCode != 0) {
            return ErrorResponse(tokenResponse.errorCode, tokenResponse.developerErrorMessage!!)
        }

        if (page == AccountMenuItem.INFO_ABO_DETAILS) {
            // Null and empty ids are both rejected with 20000, and the page is not opened.
            if (infoAboDetailsId == null || infoAboDetailsId.isEmpty()) {
                return ErrorResponse(20000, "infoAboDetailsId not set")
            }

            val authRequest = AuthRequest(requestType = SwissPassPage.SWISSPASS_PAGE,
                settings = settings,
                discoveryData = discoveryData,
                page = page,
                infoAboDetailsId = infoAboDetailsId)

            return AuthClient.handleSwissPassPage(authRequest)
        }

        val authRequest = AuthRequest(requestType = SwissPassPage.SWISSPASS_PAGE,
            settings = settings,
            discoveryData = discoveryData,
            page = page)

        return AuthClient.handleSwissPassPage(authRequest)
    }

    /**
     * Discovery always runs first. forceRefresh is then passed to the token request unchanged.
     */
    suspend fun getToken(forceRefresh: Boolean): TokenResponse {

        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return TokenResponse.parseDiscoveryResult(discoveryResponse)
        }

        return requestToken(forceRefresh, discoveryResponse.data!!)
    }

    suspend fun reauthenticate(method: ScreenLockType,
                               screenLockInfoText: String?): ErrorResponse {

        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return ErrorResponse.parseDiscoveryResult(discoveryResponse)
        }

        val discoveryData = discoveryResponse.data!!

        // The screen lock is shown only after a forced token refresh returns error code 0.
        val tokenResponse = requestToken(true, discoveryData)
        if (tokenResponse.errorCode != 0) {
            return ErrorResponse(tokenResponse.errorCode, tokenResponse.developerErrorMessage!!)
        }

        val authRequest = AuthRequest(requestType = SwissPassPage.REAUTHENTICATE,
            settings = settings,
            discoveryData = discoveryData,
            reauthenticationMethod = method,
            screenLockInfoText = screenLockInfoText)

        return ErrorResponse(AuthClient.screenLock(authRequest, authRequest.reauthenticationMethod))
    }

    /**
     * Shared by getToken, handleRedirect, openPage, reauthenticate and requestUserInfo. It wraps
     * the refresh flag in a TOKEN request, and handlePageRequest produces the TokenResponse.
     */
    private suspend fun requestToken(forceRefresh: Boolean, discoveryData: DiscoveryData): TokenResponse {
        val authRequest =
            AuthRequest(requestType = SwissPassPage.TOKEN,
                settings = settings,
                discoveryData = discoveryData,
                isForceRefresh = forceRefresh)

        return AuthClient.handlePageRequest(authRequest)
    }

    private suspend fun requestUserInfo(): UserInfoResponse {
        val discoveryResponse = AuthClient.discover(settings)
        if (discoveryResponse.isFailed) {
            return UserInfoResponse.parseDiscoveryResult(discoveryResponse)
        }

        val discoveryData = discoveryResponse.data!!
        // Unlike the other token paths, this one does not force a refresh, so an existing token
        // can be reused.
        val tokenResponse = requestToken(false, discoveryData)
        if (tokenResponse.errorCode != 0) {
            return UserInfoResponse(tokenResponse.errorCode, tokenResponse.developerErrorMessage!!)
        }

        val requestType = SwissPassPage.USERINFO
        val settings = getSettings()
        val requestId = UUID.randomUUID().toString()
        val screenLockType = ScreenLockType.DEVICE_SCREENLOCK
        // Of this request, only discoveryData is read below, to get the userinfo endpoint.
        val authRequest = AuthRequest(
            requestType = requestType,
            settings = settings,
            discoveryData = discoveryData,
            requestId = requestId,
            reauthenticationMethod = screenLockType
        )

        val logger = AuthClient.logger
        logger.info("userinfo")
        // The token is read again from AuthClient after requestToken. A missing token gives 30001
        // and an invalid one gives 30002, and both return without any HTTP request.
        val tokenResult = AuthClient.currentToken()
        return if (!AuthClient.hasAccessToken(tokenResult)) {
            UserInfoResponse(30001, "no token")
        } else if (!AuthClient.isAccessTokenValid(tokenResult)) {
            UserInfoResponse(30002, "Invalid token")
        } else {
            logger.info("execute userinfo request")
            // Sends the access token as a Bearer Authorization header to the userinfo endpoint
            // from discovery.
            val httpRequest = Request.Builder()
                .url(authRequest.discoveryData.userinfoEndpoint)
                .addHeader("Authorization", "Bearer " + tokenResult!!.accessToken)
                .build()

            AuthClient.fetchUserInfo(httpRequest)
        }
    }
}
