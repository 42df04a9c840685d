/*
 * Runs an OAuth authorization-code login with a PKCE challenge in a browser custom tab, exchanges
 * the returned code for tokens, refreshes and stores them, and uses them to fetch user info and
 * open account pages behind an SSO ticket. initialize must run before anything else, because it
 * sets the context, tokenStorage, httpClient and discoveryRepository that later calls dereference.
 * authorize stores a new codeVerifier in the object, and processLoginResponse sends that same
 * value to the token endpoint, so one login must finish before the next starts. Custom tab and
 * screen lock results come back through CompletableDeferred jobs placed on
 * ActivityLifecycleObserver.instance before the matching launcher starts. Stored tokens are read
 * by currentToken under a lock on the storage object, and handlePageRequest checks and refreshes
 * tokens under tokenMutex.
 */
package ch.sbb.spc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.browser.customtabs.CustomTabsService
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.AccountMenuItem
import ch.sbb.swisspass.AgbManager as ActivityLifecycleObserver
import ch.sbb.swisspass.UserInfoResponse as ApiResponseV2
import ch.sbb.swisspass.AppInstallState as INSTALL_STATE
import ch.sbb.swisspass.AuthRequest
import ch.sbb.swisspass.BrowserDetector
import ch.sbb.swisspass.BrowserInfo
import ch.sbb.swisspass.CipherUtils as CipherInput
import ch.sbb.swisspass.CustomTabArgs
import ch.sbb.swisspass.CauseException as DiscoveryException
import ch.sbb.swisspass.DiscoveryError as DiscoveryUpdated
import ch.sbb.swisspass.MessageException as ConfigurationValidationException
import ch.sbb.swisspass.EncryptedPayload
import ch.sbb.swisspass.ErrorHandler as ErrorUtils
import ch.sbb.swisspass.AuthOutcome as Outcome
import ch.sbb.swisspass.ErrorResponse as UrlResponse
import ch.sbb.swisspass.ErrorResponse
import ch.sbb.swisspass.JwtUtils as JWT
import ch.sbb.swisspass.LoginAction as CustomTabResultType
import ch.sbb.swisspass.ReauthArgs
import ch.sbb.swisspass.revokeToken
import ch.sbb.swisspass.ScopeList
import ch.sbb.swisspass.ScreenLockType as ScreenLockMethod
import ch.sbb.swisspass.SecurityLevelDeserializer
import ch.sbb.swisspass.AbstractPlaceholder as SecurityLevel
import browser.ServiceConnection
import ch.sbb.swisspass.Settings
import ch.sbb.swisspass.SwissPassPage as RequestType
import ch.sbb.swisspass.Token
import ch.sbb.swisspass.TokenResponse
import ch.sbb.swisspass.TokenStorage
import ch.sbb.swisspass.OidcDiscovery
import ch.sbb.swisspass.UserInfo
import ch.sbb.swisspass.UserInfoGender
import ch.sbb.swisspass.UserInfoGenderDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The object keeps a Context in a static field; initialize stores the application context there.
 */
@SuppressLint("StaticFieldLeak")
internal object AuthClient {

    val logger = LoggerFactory.getLogger(AuthClient::class.java)
    private val gson = Gson()
    /**
     * Assigned in initialize; any network call made before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpClient: OkHttpClient
    /**
     * Written by authorize and read by processLoginResponse. A second authorize replaces it, so a
     * login still waiting for its code would then send the wrong verifier.
     */
    private var codeVerifier: String = ""
    private lateinit var discoveryRepository: OidcDiscovery
    /**
     * Null until initialize runs; the methods below use it with !! and throw if it is still null.
     */
    private var tokenStorage: TokenStorage? = null
    private var context: Context? = null
    /**
     * Lets only one discover call run at a time.
     */
    private val discoveryMutex = Mutex()

    val encryptedPrefs: TokenStorage?
        get() = tokenStorage
    /**
     * Makes concurrent handlePageRequest callers check and refresh the stored token one after
     * another, not at the same time.
     */
    private val tokenMutex = Mutex()

    /**
     * Builds the authorization URL and opens it in a custom tab. request.requestId goes out as the
     * OAuth state parameter, and the code_challenge is derived from the verifier created here.
     */
    suspend fun authorize(request: AuthRequest): Outcome {
        logger.info("execute authorize request")

        // 32 random bytes encode to 43 URL-safe Base64 characters without padding or line breaks
        // (256 bits / 6 bits per character, rounded up).
        val random = SecureRandom()
        val bytes = ByteArray(32)
        random.nextBytes(bytes)

        codeVerifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val settings = request.settings
        // prompt=login is the standard OpenID Connect request for the server to authenticate the
        // user again, even if a session already exists.
        val uri = Uri.parse(request.discoveryData.authorizationEndpoint).buildUpon()
            .appendQueryParameter("client_id", settings.clientId)
            .appendQueryParameter("redirect_uri", settings.redirectAppUrl)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", ErrorUtils.toSpaceSeparated(request.scope))
            .appendQueryParameter("state", request.requestId)
            .appendQueryParameter("code_challenge", generateCodeChallenge(codeVerifier))
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("prompt", "login")
            .appendQueryParameter("lang", ErrorUtils.currentLanguage())
            .build()

        return openCustomTab(uri, request)
    }

    /**
     * Returns the S256 PKCE challenge, which is the unpadded URL-safe Base64 encoding of the
     * verifier's SHA-256 digest. The 32-byte digest gives 43 characters.
     */
    private fun generateCodeChallenge(code: String): String {
        var challenge = ""

        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // The verifier contains only Base64url ASCII characters, so ISO-8859-1 turns each
            // character into exactly one byte.
            digest.update(code.toByteArray(charset("ISO_8859_1")))
            val bytes: ByteArray = digest.digest()

            challenge = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            logger.warn("SHA-256 is not supported on this device! Using plain challenge", e)
        } catch (e: UnsupportedEncodingException) {
            logger.error("ISO-8859-1 encoding not supported on this device!", e)
        }

        return challenge
    }

    /**
     * Loads discovery data for the given settings under discoveryMutex and wraps it in
     * DiscoveryUpdated. Only DiscoveryException and ConfigurationValidationException are turned
     * into error results; any other exception propagates to the caller after the finally block
     * logs.
     */
    suspend fun discover(settings: Settings): DiscoveryUpdated {
        logger.info("Getting discovery data on Thread ${Thread.currentThread().name}")

        return discoveryMutex.withLock {
            try {
                val discoveryData = discoveryRepository.discover(settings, false)

                DiscoveryUpdated(null, discoveryData, 3)
            } catch (e: DiscoveryException) {
                DiscoveryUpdated(e.message, null, 0)
            } catch (e: ConfigurationValidationException) {
                DiscoveryUpdated("Configuration validation failed", null, 0)
            } finally {
                logger.info("Received discovery data on Thread ${Thread.currentThread().name}")
            }
        }
    }

    /**
     * Sends the token request and, on HTTP 200, turns the body into a stored Token and a
     * TokenResponse. Any exception thrown inside, including the !! on a missing scope, is caught
     * at the bottom and mapped to an error code.
     */
    private suspend fun requestToken(
        request: AuthRequest,
        data: DiscoveryRepository.DiscoveryData,
        httpRequest: okhttp3.Request
    ): Outcome {
        try {
            val call = httpClient.newCall(httpRequest)

            // use closes the response on every path, including the early returns inside the block.
            call.await().use { resp ->
            if (resp.code == 200) {
                logger.info("Got token response")
                val body = resp.body!!

                var token = gson.fromJson<Token>(
                    body.charStream(),
                    Token::class.java
                )

                // If the server sent no usable scopes, the stored token gets the requested scopes
                // joined by spaces, so later parseScopes calls still have a value.
                if (!ErrorUtils.hasScopes(token.scope!!)) {
                    token = token.copy(scope = ErrorUtils.toSpaceSeparated(request.scope))
                }

                val jwt = JWT.parseJwt(token.idToken)

                val jwtHeader = JWT.parseJwtHeader(token.idToken)

                // Validation runs only when both the header and the payload of the ID token parse.
                // A token that fails validation against the client id and issuer is stored without
                // its ID token.
                if (jwt != null && jwtHeader != null) {

                    if (JWT.validate(jwt, jwtHeader, request.settings.clientId, data.issuer)) {
                        logger.info("ID Token validation successful")
                    } else {
                        token = token.copy(idToken = null)
                    }
                }

                // The token is persisted before the response is built, so currentToken sees it as
                // soon as this returns.
                tokenStorage!!.saveTokens(token)

                return TokenResponse(
                    accessToken = token.accessToken,
                    scope = ScopeList(ErrorUtils.parseScopes(token.scope!!)),
                    idToken = token.idToken
                )
            } else {
                logger.error("Request token failed: {}", resp.code)

                // For example, a 401 reply with the message Unauthorized gives the cause "401
                // Unauthorized".
                val cause = "${resp.code} ${resp.message}"

                return TokenResponse(
                    ErrorUtils.httpErrorCode(
                        resp
                    ),
                    cause
                )
            }
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the await, such as the IOException from onFailure, end up here
            // and become an error code from ErrorUtils.errorCodeFor.
            return TokenResponse(ErrorUtils.errorCodeFor(ex), ex.message)
        }
    }

    /**
     * Launches the custom tab and suspends until its result arrives, then sends the result to the
     * handler for its type. The two branches differ only in whether CustomTabArgs carries the
     * detected package name or a BrowserInfo.
     */
    private suspend fun openCustomTab(uri: Uri, request: AuthRequest): Outcome {
        logger.info("open chrome custom tab")
        val packageName = BrowserDetector.getCustomTabsPackage(context!!)
        val result: ActivityResultObserver.CustomTabResult

        result =
            if (packageName != null && packageName.isNotEmpty()) {
                // The job is replaced before the launch, so the await below waits for the result
                // of this launch rather than one left from an earlier launch.
                ActivityLifecycleObserver.instance.customTabJob = CompletableDeferred()
                ActivityLifecycleObserver.launcherRegistry!!.customTabLauncher
                    .launch(CustomTabArgs(request.requestId, packageName, uri, null))

                ActivityLifecycleObserver.instance.customTabJob!!.await()
            } else {
                // Prefer any installed browser, then Chrome, else report Chrome as not installed
                val browsers = BrowserDetector.getBrowserInfos(context!!)
                val browser = browsers.find { it.browserStatus == INSTALL_STATE.INSTALLED }
                    ?: browsers.find { it.packageName == "com.android.chrome" }
                    ?: BrowserInfo(INSTALL_STATE.NOT_INSTALLED, "com.android.chrome")

                ActivityLifecycleObserver.instance.customTabJob = CompletableDeferred()
                ActivityLifecycleObserver.launcherRegistry!!.customTabLauncher
                    .launch(CustomTabArgs(request.requestId, null, uri, browser))

                ActivityLifecycleObserver.instance.customTabJob!!.await()
            }

        // A cancelled tab is answered through cancel. For request types that convertResponse does
        // not map, cancel returns null and the !! throws.
        if (result.canceled) {
            return cancel(request)!!
        }

        // A null type is handled like a cancel, and ERROR and OPEN_IN_BROWSER both just carry the
        // result's error code.
        val response: Outcome? = when (result.type) {
            CustomTabResultType.LOGIN -> processLoginResponse(result.code, result.errorCode, result.error, request)
            CustomTabResultType.REAUTHENTICATE -> processReauthenticateResponse(result.errorCode, result.error)
            CustomTabResultType.REGISTER -> processRegisterResponse(request)
            CustomTabResultType.ERROR, CustomTabResultType.OPEN_IN_BROWSER -> UrlResponse(result.errorCode)
            null -> cancel(request)
        }

        // Handlers can return null for request types they do not cover; those cases become an
        // empty UrlResponse.
        return response ?: UrlResponse()
    }

    /**
     * Opens the registration page with the current language, the request id as param and the
     * provider. The result goes through the same REGISTER handling as any other custom tab result.
     */
    suspend fun register(request: AuthRequest): Outcome {
        logger.info("execute register request")
        val uri = Uri.parse(request.settings.registerUrl).buildUpon()
            .appendQueryParameter("lang", ErrorUtils.currentLanguage())
            .appendQueryParameter("param", request.requestId)
            .appendQueryParameter("provider", request.settings.provider)
            .build()

        return openCustomTab(uri, request)
    }

    /**
     * Revokes the refresh token and drops the tokens. The user's UID becomes the previous one, so
     * the next login can tell whether another user signs in.
     */
    suspend fun logout(settings: Settings, data: DiscoveryRepository.DiscoveryData): ErrorResponse {
        logger.info("execute logout request")
        val token = currentToken()
        // Revocation is attempted only when a non-empty refresh token is stored.
        if (hasRefreshToken(token)) {
            revokeToken(token!!.refreshToken!!, settings, data)
        }
        val storage = tokenStorage!!
        // Locks the same storage object as currentToken, so no token read can run between moving
        // the UID and removing it.
        synchronized(storage) {
            val uid = storage.preferences.getString(storage.tokenUidKey, null)
            val editor = storage.preferences.edit()
            // A missing current UID leaves any existing previous UID in place.
            if (uid != null) {
                editor.putString(storage.previousTokenUidKey, uid)
            }
            editor.remove(storage.tokenUidKey).apply()
        }
        // true is the clearMemory flag, named as such in executeRefresh.
        storage.clearTokens(true)
        return ErrorResponse()
    }

    /**
     * For SWISSPASS_PAGE requests a cancel is not an error and yields an empty UrlResponse. For
     * every other type it becomes error 20002, converted to that type's response class.
     */
    fun cancel(request: AuthRequest): Outcome? {
        logger.info("cancel customtab request")

        return if (RequestType.SWISSPASS_PAGE != request.requestType) {
            convertResponse(request, UrlResponse(20002, "user cancelled the request"))
        } else {
            convertResponse(request, UrlResponse())
        }
    }

    /**
     * Wraps the error in the response class that matches the request type. Any type not listed
     * gives null, which callers either replace with a default or dereference with !!.
     */
    private fun convertResponse(request: AuthRequest, response: UrlResponse): Outcome? {
        logger.info("convert response")

        return when (request.requestType) {
            RequestType.LOGIN, RequestType.TOKEN, RequestType.REAUTHENTICATE, RequestType.REGISTER ->
                TokenResponse(response)

            RequestType.SWISSPASS_PAGE, RequestType.LOGOUT ->
                UrlResponse(response)

            RequestType.USERINFO ->
                ApiResponseV2(response.errorCode, response.developerErrorMessage, response.userErrorMessage)

            else -> null
        }
    }

    /**
     * A non-zero errorCode from the tab is passed straight through, and error must then be
     * non-null. Otherwise the code is exchanged at the token endpoint together with the stored
     * codeVerifier.
     */
    private suspend fun processLoginResponse(
        code: String?,
        errorCode: Int,
        error: String?,
        request: AuthRequest
    ): Outcome {
        logger.info("process login response")

        return if (errorCode != 0) {
            TokenResponse(
                errorCode,
                error!!
            )
        } else {
            val newRequest = request.copy(code = code)

            logger.info("execute token request")
            val data = newRequest.discoveryData
            val settings = newRequest.settings

            // toHttpUrlOrNull rejects null, empty or non-http(s) endpoints before any request is
            // built.
            if (data.tokenEndpoint?.toHttpUrlOrNull() != null) {
                // Uri.Builder is used only to collect the form fields. Its query string, for
                // example code=...&grant_type=authorization_code&..., becomes the POST body.
                val query = Uri.Builder().appendQueryParameter("code", newRequest.code)
                    .appendQueryParameter("grant_type", "authorization_code")
                    .appendQueryParameter("redirect_uri", settings.redirectAppUrl)
                    .appendQueryParameter("client_id", settings.clientId)
                    .appendQueryParameter("code_verifier", codeVerifier)
                    .build().query

                val body = query!!.toRequestBody(null)

                requestToken(
                    newRequest,
                    data,
                    okhttp3.Request.Builder().url(data.tokenEndpoint).post(body).build()
                )
            } else {
                TokenResponse(
                    20007,
                    "Invalid url"
                )
            }
        }
    }

    /**
     * Handles a tab that ended on registration. A LOGIN request gets error 20001 because no tokens
     * were issued, a REGISTER request gets success, and other types get null.
     */
    private fun processRegisterResponse(request: AuthRequest): Outcome? {
        logger.info("process register response")

        return when (request.requestType) {
            RequestType.LOGIN -> {
                TokenResponse(
                    20001,
                    "registration complete, not logged in"
                )
            }

            RequestType.REGISTER -> {
                UrlResponse()
            }

            else -> null
        }
    }

    /**
     * A failed reauthentication carries the developer error and a localized user message from
     * R.string.error_reauth. Both outcomes are returned only after a 500 ms sleep that blocks the
     * calling thread.
     */
    private fun processReauthenticateResponse(errorCode: Int, error: String?): Outcome {
        logger.info("process reauthenticate response")

        val result =
            if (errorCode != 0) {
                val str = context!!.resources.getString(R.string.error_reauth)
                UrlResponse(
                    errorCode,
                    error!!,
                    str
                )
            } else {
                UrlResponse()
            }

        try {
            Thread.sleep(500L)
        } catch (e: InterruptedException) {
            logger.debug("processReauthenticateResponse timer interrupted: ", e)
        }

        return result
    }

    /**
     * GETs the ticket URL with the access token as a Bearer header and returns the sso_ticket
     * field of the JSON object in the body. A non-200 status or any exception gives null,
     * including a reply where sso_ticket is missing or not a string.
     */
    private suspend fun fetchSsoTicket(accessToken: String, url: String): String? {
        try {
            logger.info("Fetching SSO Ticket")
            val request =
                okhttp3.Request.Builder().url(url).header("Authorization", "Bearer $accessToken").build()
            val call = httpClient.newCall(request)

            call.await().use { resp ->
            if (resp.code == 200) {
                logger.info("Received SSO Ticket Response")
                val body = resp.body!!
                val ssoMap = gson.fromJson<Map<*, *>>(
                    body.charStream(),
                    Map::class.java
                )
                return ssoMap!!["sso_ticket"] as String
            } else {
                logger.error("Failed to fetch SSO Ticket with statusCode=${resp.code}")
                return null
            }
            }
        } catch (e: Exception) {
            logger.error("Failed to fetch SSO Ticket with exception: ", e)
            return null
        }
    }

    /**
     * Expects a token with a refresh token and an endpoint that parses. handlePageRequest checks
     * both before calling this.
     */
    suspend fun refreshToken(
        request: AuthRequest,
        data: DiscoveryRepository.DiscoveryData,
        token: Token
    ): TokenResponse {
        logger.info("execute refreshToken request")

        val query = Uri.Builder().appendQueryParameter("refresh_token", token.refreshToken)
            .appendQueryParameter("grant_type", "refresh_token")
            .appendQueryParameter("client_id", request.settings.clientId)
            .build().query
        val body = query!!.toRequestBody(null)

        return executeRefresh(
            request,
            data,
            okhttp3.Request.Builder().url(data.tokenEndpoint).post(body).build()
        )
    }

    /**
     * Works like requestToken but also stamps the token with the current time, keeps the previous
     * ID token when the reply has none, and clears stored tokens when the error code is 30003.
     */
    private suspend fun executeRefresh(
        request: AuthRequest,
        data: DiscoveryRepository.DiscoveryData,
        httpRequest: okhttp3.Request
    ): TokenResponse {

        try {
            val call = httpClient.newCall(httpRequest)

            call.await().use { resp ->
            val code = resp.code

            if (code == 200) {
                logger.info("new token received")
                val body = resp.body!!
                var token = gson.fromJson<Token>(
                    body.charStream(),
                    Token::class.java
                )

                if (!ErrorUtils.hasScopes(token.scope!!)) {
                    token = token.copy(scope = ErrorUtils.toSpaceSeparated(request.scope))
                }

                val now = System.currentTimeMillis()

                // isAccessTokenValid measures expiry from this timestamp.
                token = token.copy(timestampMillis = now)

                val jwt = JWT.parseJwt(token.idToken)

                val jwtHeader = JWT.parseJwtHeader(token.idToken)

                if (jwt != null && jwtHeader != null) {
                    if (JWT.validate(jwt, jwtHeader, request.settings.clientId, data.issuer)) {
                        logger.info("ID Token validation successful")
                    } else {
                        token = token.copy(idToken = null)
                    }
                }

                // Only the ID token of the stored token is used below; the copy blanks the access
                // and refresh tokens.
                val currentToken = currentToken()

                var currTok: Token? = null

                if (currentToken != null) {
                    currTok = currentToken.copy(accessToken = "", refreshToken = "")
                }

                // Keep the previous id token when the refresh response has none
                if (currTok != null && (token.idToken == null || token.idToken!!.isEmpty())) {
                    token = token.copy(idToken = currTok.idToken)
                }

                tokenStorage!!.saveTokens(token)

                return TokenResponse(
                    accessToken = token.accessToken,
                    scope = ScopeList(ErrorUtils.parseScopes(token.scope!!)),
                    idToken = token.idToken
                )
            } else {
                logger.error("refresh token failed: {}", resp.code)

                val cause = "${resp.code} ${resp.message}"

                // A 400 reply carries an OAuth error in its body, which
                // ErrorUtils.getOAuthErrorCode maps to a numeric code. Any other status is mapped
                // from the HTTP status instead.
                if (resp.code == 400) {
                    val errorCode = ErrorUtils.getOAuthErrorCode(
                        resp
                    )
                    logger.info("oauth errorcode={}", errorCode)

                    // For the code the log calls an invalid grant, the stored tokens are cleared
                    // from storage and memory, so the next currentToken call finds none.
                    if (errorCode == 30003) {
                        logger.info("response contain invalid grant")
                        tokenStorage!!.clearTokens(clearMemory = true)
                    }
                    return TokenResponse(
                        errorCode,
                        cause
                    )
                } else {
                    return TokenResponse(
                        ErrorUtils.httpErrorCode(
                            resp
                        ),
                        cause
                    )
                }
            }
            }
        } catch (ex: Exception) {
            // Exceptions without a message fall back to toString, so the response always carries
            // some text.
            val msg = if (ex.message != null) ex.message else ex.toString()

            return TokenResponse(
                ErrorUtils.errorCodeFor(ex),
                msg
            )
        }
    }

    /**
     * Runs a prepared userinfo request and parses the body with a Gson instance that has custom
     * adapters for UserInfoGender and SecurityLevel. The result holds both the parsed UserInfo and
     * the raw JSON string as details.
     */
    suspend fun fetchUserInfo(httpRequest: okhttp3.Request): ApiResponseV2 {
        try {
            val call = httpClient.newCall(httpRequest)

            val resp = call.await()
            if (resp.code == 200) {
                logger.info("userinfo received")

                try {
                    // string() reads the whole body once, so the same text can be parsed and also
                    // returned unchanged.
                    val response = resp.body!!.string()
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapter(UserInfoGender::class.java, UserInfoGenderDeserializer())
                    gsonBuilder.registerTypeAdapter(SecurityLevel::class.java, SecurityLevelDeserializer())

                    val gson = gsonBuilder.create()
                    val userinfo = gson.fromJson(response, UserInfo::class.java)

                    return ApiResponseV2(
                        userInfo = userinfo,
                        details = response
                    )
                } catch (ex: JsonSyntaxException) {
                    logger.error("userinfo json conversion failed: ", ex)
                    return ApiResponseV2(
                        20008,
                        ex.message
                    )
                }
            } else {
                logger.error("UserInfo failed IO: {} ", resp.code)

                val cause = "${resp.code} ${resp.message}"

                return ApiResponseV2(
                    ErrorUtils.httpErrorCode(
                        resp
                    ),
                    cause
                )
            }
        } catch (ex: Exception) {
            logger.error("UserInfo failed: message: ${ex.message}, cause: ${ex.cause}", ex)

            return ApiResponseV2(
                ErrorUtils.errorCodeFor(ex),
                ex.message
            )
        }
    }

    /**
     * Returns a usable token for a page request under tokenMutex. In order: no stored token gives
     * 30001, a still-valid token is returned as is unless isForceRefresh is set, a missing refresh
     * token gives 30002, an endpoint that does not parse gives 20007, and otherwise the token is
     * refreshed.
     */
    suspend fun handlePageRequest(request: AuthRequest): TokenResponse {
        return tokenMutex.withLock {
            // withLock is inline, so this early return leaves the lambda and still releases the
            // mutex in its finally block.
            val currentToken = currentToken()
                ?: return TokenResponse(
                    30001,
                    "no token"
                )

            val data = request.discoveryData

            if (!request.isForceRefresh && isAccessTokenValid(currentToken)) {
                logger.info("convert to token response")

                return TokenResponse(
                    accessToken = currentToken.accessToken,
                    scope = ScopeList(
                        ErrorUtils.parseScopes(
                            currentToken.scope!!
                        )
                    ),
                    idToken = currentToken.idToken
                )
            }

            if (!hasRefreshToken(currentToken)) {
                return TokenResponse(
                    30002,
                    "Invalid token"
                )
            }

            if (data.tokenEndpoint?.toHttpUrlOrNull() == null) {
                return TokenResponse(
                    20007,
                    "Invalid url"
                )
            }

            refreshToken(request, data, currentToken)
        }
    }

    /**
     * Picks the page URL for the requested menu item, adds language, request id and provider,
     * fetches an SSO ticket with the current access token and opens the result in a custom tab.
     * Every missing URL or ticket ends in error 20007.
     */
    private suspend fun fetchPage(request: AuthRequest, token: Token?): Outcome {
        var url: String

        if (request.page == null) {
            return UrlResponse(
                20007,
                "Not valid Page"
            )
        }

        val settings = request.settings

        url = when (request.page) {
            AccountMenuItem.ACCOUNT_MANAGEMENT -> settings.accountManagementUrl
            AccountMenuItem.LOGIN_DATA_MANAGEMENT -> settings.loginDataManagementUrl
            AccountMenuItem.LINK_CARD_MANAGEMENT -> settings.linkCardManagementUrl
            AccountMenuItem.INFO_ABOS -> settings.abosInfoUrl
            AccountMenuItem.INFO_SWISSPASS -> settings.swissPassInfoUrl
            AccountMenuItem.CONTACT_FORM -> settings.contactFormUrl
            // The detail id is added as an extra path segment, so a base of .../details with id 42
            // gives .../details/42.
            AccountMenuItem.INFO_ABO_DETAILS -> "${settings.infoAboDetailsUrl}/${request.infoAboDetailsId}"
        }

        // Both the SSO URL and the revocation endpoint must be set, even though only the SSO URL
        // and logout URL are used below.
        if (url.isEmpty() || settings.ssoUrl.isEmpty() || request.discoveryData.revocationEndpoint.isEmpty()) {
            return UrlResponse(
                20007,
                "Not valid url"
            )
        }

        url = Uri.parse(url).buildUpon()
            .appendQueryParameter("lang", ErrorUtils.currentLanguage())
            .appendQueryParameter("param", request.requestId)
            .appendQueryParameter("provider", settings.provider)
            .toString()

        if (url.isEmpty()) {
            return UrlResponse(
                20007,
                "Not valid url"
            )
        }

        // handleSwissPassPage calls this only after hasAccessToken succeeded, so both !! hold on
        // that path.
        val ssoTicket = fetchSsoTicket(token!!.accessToken!!, settings.ssoTicketUrl)

        if (ssoTicket != null && ssoTicket.isNotEmpty()) {
            val ssoLocation = buildLogoutUri(url, ssoTicket, request.settings)
            return openCustomTab(ssoLocation, request)
        }

        return UrlResponse(
            20007,
            "Failed to fetch SSO Ticket"
        )
    }

    /**
     * Opens a SwissPass page only when a stored access token is still valid. An expired token
     * gives 30002 and is not refreshed here.
     */
    suspend fun handleSwissPassPage(request: AuthRequest): Outcome {
        logger.info("SwissPass page")

        val currentToken = currentToken()

        return when {
            !hasAccessToken(currentToken) ->
                TokenResponse(
                    30001,
                    "no token"
                )

            isAccessTokenValid(currentToken) ->
                fetchPage(request, currentToken)

            else ->
                TokenResponse(
                    30002,
                    "Invalid token"
                )
        }
    }

    /**
     * Same SSO wrapping as fetchPage, but the URL is handed to showInBrowser with this app's
     * package name, and success is returned without waiting for any result.
     */
    suspend fun loadSsoTicket(location: String, accessToken: String, settings: Settings): Outcome {
        val ssoTicket = fetchSsoTicket(accessToken, settings.ssoTicketUrl)

        if (ssoTicket != null && !ssoTicket.isEmpty()) {
            ActivityLifecycleObserver.instance.showInBrowser(buildLogoutUri(location, ssoTicket, settings), context!!.packageName)

            return ErrorResponse()
        }

        return ErrorResponse(
            20007,
            "Failed to fetch SSO Ticket"
        )
    }

    /**
     * Sets up the shared state that every other method depends on: a client with 60-second read
     * and write timeouts, TokenStorage for the provider (which must not be null), and the
     * discovery repository. It also binds to the detected custom tabs service.
     */
    fun initialize(context: Context, provider: String?) {
        val okHttpClient =
            OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build()
        logger.info("initialize")
        AuthClient.context = context.applicationContext
        tokenStorage = TokenStorage(
            context,
            provider!!
        )

        val packageName = BrowserDetector.getCustomTabsPackage(this.context!!)

        if (!packageName.isNullOrEmpty()) {
            val appContext = this.context!!.applicationContext

            try {
                val service = ServiceConnection(appContext)

                service.context = appContext.applicationContext

                val intent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                if (packageName.isEmpty()) {
                    throw IllegalArgumentException("Service Intents must be explicit")
                }
                intent.setPackage(packageName)
                // BIND_WAIVE_PRIORITY keeps this binding from raising the priority of the
                // browser's process, while BIND_AUTO_CREATE starts the service if needed.
                appContext.bindService(
                    intent, service,
                    Context.BIND_AUTO_CREATE
                            or Context.BIND_WAIVE_PRIORITY
                )
            } catch (e: SecurityException) {
                // Binding to the custom tabs service is optional
            }
        }

        httpClient = okHttpClient

        discoveryRepository = OidcDiscovery(okHttpClient, GsonBuilder().create(), tokenStorage!!)
        discoveryRepository = OidcDiscovery(httpClient, GsonBuilder().create(), tokenStorage!!)
    }

    /**
     * A token counts as valid only if it has an access token, both expiresInSeconds and
     * timestampMillis are set, and the current time is before the safety margin. For example, with
     * expiresIn 3600 and timestamp T, it is valid until T + 3,570,000 ms.
     */
    fun isAccessTokenValid(currentToken: Token?): Boolean {
        if (hasAccessToken(currentToken)) {
            val expiresInSeconds = currentToken!!.expiresInSeconds
            val timestampMillis = currentToken.timestampMillis

            // Treat the token as expired 30 seconds early
            if (expiresInSeconds != null && timestampMillis != null) {
                val expiresInMillis = expiresInSeconds.times(1000)
                val safeExpire = (expiresInMillis + timestampMillis) - 30 * 1000L

                if (System.currentTimeMillis() < safeExpire) {
                    logger.info("isAccessTokenValid true")
                    return true
                }
            }
        }

        logger.info("isAccessTokenValid false")
        return false
    }

    /**
     * Nests the target twice: first as Location next to the ticket in the SSO URL, then that whole
     * SSO URL as Location of the logout URL. Each level is percent-encoded inside the next.
     */
    private fun buildLogoutUri(location: String, ssoTicket: String, settings: Settings): Uri {
        val ssoLoc = Uri.parse(settings.ssoUrl).buildUpon().appendQueryParameter("sso_ticket", ssoTicket)
            .appendQueryParameter("Location", location).toString()

        return Uri.parse(settings.logoutUrl).buildUpon().appendQueryParameter("Location", ssoLoc).build()
    }

    /**
     * Starts the screen lock activity with the info text, which must be set, and waits on
     * reauthJob. The job is set before the launch so that this call waits for its own result.
     */
    suspend fun screenLock(request: AuthRequest, method: ScreenLockMethod): Outcome {
        logger.info("execute screenlock request")

        val requestId = request.requestId
        val screenLockInfoText = request.screenLockInfoText!!
        ActivityLifecycleObserver.instance.reauthJob = CompletableDeferred()

        ActivityLifecycleObserver.launcherRegistry!!.reauthLauncher
            .launch(
                ReauthArgs(
                    requestId,
                    method,
                    screenLockInfoText
                )
            )

        val responce = ActivityLifecycleObserver.instance.reauthJob!!.await()
        // A null result is treated the same as success and gives an empty UrlResponse.
        return if (responce == null) {
            UrlResponse()
        } else {
            logger.info("process screenlock response")
            if (responce.success) {
                UrlResponse()
            } else {
                UrlResponse(
                    responce.errorCode,
                    responce.message
                )
            }
        }
    }

    /**
     * Reads the stored token under a lock on the storage object. If either stored value is missing
     * or empty, or isEmulator() is false, loadToken decides the result. Otherwise the value under
     * cipherKeyName is decrypted with the keystore alias and decoded, then used to decrypt the
     * value under oidcTokenKey into token JSON.
     */
    fun currentToken(): Token? {

        val storage = tokenStorage!!
        synchronized(storage) {
            var msg: String? = null
            val accessToken =
                storage.preferences.getString(storage.oidcTokenKey, null)
            val refreshToken =
                storage.preferences.getString(storage.cipherKeyName, null)

            if (accessToken == null || accessToken.isEmpty() || refreshToken == null || refreshToken.isEmpty()) {
                return storage.loadToken()
            } else if (storage.isEmulator()) {
                try {
                    val securityProvider = storage.encryption
                    val key = storage.keyStoreAlias
                    val encodedPayload = securityProvider.decrypt(refreshToken, key)
                    val payload = CipherInput.decode(encodedPayload)
                    val decryptedToken = CipherInput.decrypt(EncryptedPayload(accessToken), payload)

                    return Gson().fromJson<Token>(
                        decryptedToken,
                        Token::class.java
                    )
                } catch (e: Exception) {
                    try {
                        // Decryption failures of these three kinds wipe discovery data and tokens,
                        // so the token that follows comes from the cleared storage.
                        if (e is UnsupportedEncodingException || e is GeneralSecurityException || e is IllegalArgumentException) {
                            TokenStorage.LOGGER.error("Could not decrypt token: " + e.message)
                            storage.clearDiscovery()
                            storage.clearTokens(false)
                            return storage.loadToken()
                        } else {
                            // A rethrown SecurityException is caught just below and gets the same
                            // cleanup; any other exception type leaves this method.
                            throw e
                        }
                    } catch (e2: SecurityException) {
                        msg = "SecurityException: " + e2.message
                        TokenStorage.LOGGER.error(msg)
                        storage.clearDiscovery()
                        storage.clearTokens(false)
                        return storage.loadToken()
                    }
                }
            } else {
                TokenStorage.LOGGER.warn("Keystore is not available")
            }
            return storage.loadToken()
        }
    }

    /**
     * Returns true only for a non-null token whose access token is non-empty.
     */
    fun hasAccessToken(token: Token?): Boolean {
        if (token != null) {
            val at = token.accessToken

            if (at != null && !at.isEmpty()) {
                logger.info("hasAccessToken true")
                return true
            }
        }
        logger.error("hasAccessToken false")
        return false
    }

    /**
     * Returns true only for a non-null token whose refresh token is non-empty.
     */
    fun hasRefreshToken(token: Token?): Boolean {
        if (token != null) {
            val rt = token.refreshToken

            if (rt != null && !rt.isEmpty()) {
                logger.info("hasRefreshToken true")
                return true
            }
        }
        logger.error("hasRefreshToken false")
        return false
    }

    // Suspends until the call completes; the call is cancelled with the coroutine
    private suspend fun Call.await(): Response {
        // The call runs on OkHttp's dispatcher. A failure resumes the coroutine with its
        // IOException, which the callers catch. On success the Response is handed over still open,
        // and closing it is up to the caller, as the use blocks do.
        return suspendCancellableCoroutine { cont ->
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    cont.resume(response)
                }
            })

            cont.invokeOnCancellation {
                cancel()
            }
        }
    }
}
