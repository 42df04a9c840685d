/*
 * Wraps the SwissPass authentication backend for an app. Settings are saved as JSON in private
 * shared preferences, so a client can be rebuilt from them later. Either constructor runs
 * AuthRepository.init before any request is delegated to the repository. Callback methods launch a
 * coroutine on the main dispatcher, in the lifecycle scope of the activity found from the context,
 * and hand off to helper functions, while the suspend variants call the repository directly. Login
 * also tracks the user id in AuthClient's encrypted preferences and broadcasts a deactivation when
 * the user changes, and the companion holds the instance that init creates.
 */
package ch.sbb.swisspass

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import annotations.CallbackApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ch.sbb.spc.AuthClient

/**
 * Provides access to SwissPass login functionality.
 */
class SwissPassLoginClient : SwissPassClient {
    /**
     * The context serves three uses: it opens the preferences, it leads to the activity whose
     * lifecycle scope runs the callback requests, and it sends the deactivation broadcast.
     */
    private val context: Context
    private val environment: ServerEnvironment

    override fun getEnvironment(): ServerEnvironment = environment

    /**
     * Creates a client from the settings stored by a previous initialisation.
     */
    @Throws(InstantiationException::class)
    constructor(context: Context, environment: ServerEnvironment) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("swiss-pass-settings-prefs", Context.MODE_PRIVATE)

        val json = sharedPreferences.getString("swiss-pass-login-settings-json", null)
        val gson = Gson()
        // Reads the file and key written by the private constructor. If nothing was stored,
        // getString yields null, Gson returns null for a null string, and the elvis throws
        // InstantiationException.
        val settings: Settings = gson.fromJson(json, Settings::class.java)
            ?: throw InstantiationException("No stored SwissPass login settings")
        this.context = context
        // The environment here comes from the argument, not from the stored settings, unlike in
        // the private constructor.
        this.environment = environment
        AuthRepository.init(context, settings)
    }

    /**
     * Used by init. It takes the environment from the settings and writes them out before
     * initialising the repository, so the public constructor can restore them later.
     */
    private constructor(
        context: Context,
        settings: Settings
    ) {
        this.context = context
        environment = settings.environment
        // Persist the settings so that later instances can be created from them
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("swiss-pass-settings-prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val json = gson.toJson(settings)
        editor.putString("swiss-pass-login-settings-json", json)
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value, so a client built afterwards in the same process reads it at once.
        editor.apply()
        AuthRepository.init(context, settings)
    }

    /**
     * Opens the given SwissPass page. The request is launched on the main thread
     * within the lifecycle of the activity behind the client's context.
     */
    @CallbackApi
    fun openSwissPass(page: AccountMenuItem, listener: ResultListener) {
        // The launched coroutine is cancelled if that activity's lifecycle is destroyed before the
        // request completes.
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            openSwissPassWithListener(this@SwissPassLoginClient, page, listener)
        }
    }

    /**
     * Requests a reauthentication with the given method and info text.
     */
    @CallbackApi
    fun requestAuthentication(
        reauthenticationMethod: ScreenLockType,
        infoText: String,
        listener: ResultListener
    ) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            requestAuthenticationWithListener(this@SwissPassLoginClient, reauthenticationMethod, infoText, listener)
        }
    }

    /**
     * Requests a login with the given scope.
     */
    @CallbackApi
    fun requestLogin(scope: ScopeList, listener: ResultListener) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            requestLoginWithListener(this@SwissPassLoginClient, scope, listener)
        }
    }

    /**
     * Requests a logout.
     */
    @CallbackApi
    fun requestLogout(listener: ResultListener) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            runLogout(listener)
        }
    }

    /**
     * Requests a SwissPass registration.
     */
    @CallbackApi
    fun requestRegistration(listener: ResultListener) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            runSessionFetch(listener)
        }
    }

    /**
     * Requests a token, refreshing it if forced.
     */
    @CallbackApi
    fun requestToken(forceRefresh: Boolean, listener: ResultCallback<TokenResponse>) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            runTokenRefresh(forceRefresh, listener)
        }
    }

    /**
     * Requests the user info.
     */
    fun requestUserInfo(listener: ResultCallback<UserInfoResponse>) {
        DrawableResources.findActivity(context).lifecycleScope.launch(Dispatchers.Main) {
            runUserInfo(listener)
        }
    }

    /**
     * The suspend variants return the repository results directly and need no activity, so the
     * caller chooses the coroutine context.
     */
    override suspend fun openSwissPass(page: AccountMenuItem, id: String?) = AuthRepository.openPage(page, id)

    suspend fun requestAuthentication(reauthenticationMethod: ScreenLockType, infoText: String) =
        AuthRepository.reauthenticate(reauthenticationMethod, infoText)

    /**
     * Requests a login with the given scope. When a different user than before logs in,
     * the previous user is deactivated on the device.
     */
    suspend fun requestLogin(scope: ScopeList): TokenResponse {
        // Picks the id to compare against: the previous-user key if present, otherwise the
        // active-user key, or null when neither exists or there are no encrypted prefs. Access is
        // synchronized on the prefs object, like the other blocks below.
        val storedPrefs = AuthClient.encryptedPrefs
        var userId: String? = null
        if (storedPrefs != null) {
            synchronized(storedPrefs) {
                val activeUserId = storedPrefs.preferences.getString(storedPrefs.tokenUidKey, null)
                userId = storedPrefs.preferences.getString(storedPrefs.previousTokenUidKey, activeUserId)
            }
        }
        val result = AuthRepository.login(scope)
        // An errorCode of 0 marks success. On failure the stored ids are left untouched and the
        // result is returned as it came.
        if (result.errorCode == 0) {
            // only activate the profile after successful authentication
            val prefs = AuthClient.encryptedPrefs
            if (prefs != null) {
                synchronized(prefs) {
                    val editor = prefs.preferences.edit()
                    editor.remove(prefs.previousTokenUidKey)
                    editor.apply()
                }
            }
            // Example: the previous key is absent and the active id is A. A login as B gives A !=
            // B, so the deactivate broadcast is sent, while logging in as A again sends nothing. A
            // first login with no stored id compares null with the new id and broadcasts.
            if (userId != result.tokenUID) {
                LOGGER.info("New user logged in, deactivate the old user from the device")

                val clientID = this.clientID
                // An explicit intent to this app's receiver, carrying the deactivate action and
                // the client id from getClientID.
                val activationIntent = Intent(context, SwisspassMobileBroadcastReceiver::class.java)
                activationIntent.action = SwisspassMobileBroadcastReceiver.DEACTIVATE_ACTION
                activationIntent.putExtra(SwisspassMobileBroadcastReceiver.CLIENT_ID_EXTRA, clientID)
                context.sendBroadcast(activationIntent)
            }
            // Records the new user as active, so the next login compares against this id.
            val tokenUID = result.tokenUID
            val tokenPrefs = AuthClient.encryptedPrefs
            if (tokenPrefs != null) {
                synchronized(tokenPrefs) {
                    val editor = tokenPrefs.preferences.edit()
                    editor.putString(tokenPrefs.tokenUidKey, tokenUID)
                    editor.apply()
                }
                return result
            }
        }
        return result
    }

    suspend fun requestLogout() = AuthRepository.logout()

    /**
     * This interface call never forces a refresh; a forced refresh goes through the forceRefresh
     * argument of the callback variant.
     */
    override suspend fun requestToken() = AuthRepository.getToken(forceRefresh = false)

    suspend fun requestUserInfo() = AuthRepository.fetchUserInfo()

    suspend fun requestRegistration() = AuthRepository.register()

    /**
     * Returns the Apps client ID.
     */
    override fun getClientID(): String = AuthRepository.getSettings().clientId

    /**
     * Returns the user currently logged in.
     *
     * @return User The user currently logged in
     */
    val user: SwissPassLoginUser?
        get() {
            // Copies the current token with empty access and refresh tokens, so only the id token
            // is used; the result is null when there is no current token.
            val token = AuthClient.currentToken()?.copy(
                accessToken = "",
                refreshToken = ""
            )
            if (token?.idToken != null) {
                // Maps the id-token claims (given name, surname, e-mail, birth date, subject and
                // assurance level) into the user. The getter yields null if there is no id token
                // or it does not parse.
                val jwt = JwtUtils.parseJwt(token.idToken)
                if (jwt != null) {
                    return SwissPassLoginUser(
                        jwt.givenname,
                        jwt.sn,
                        jwt.authenEmail,
                        jwt.birthdate,
                        jwt.sub,
                        jwt.identityAssuranceLevel
                    )
                }
            }
            return null
        }

    fun isKeyStoreAvailable(): Boolean {
        LOGGER.info("isKeyStoreAvailable()")
        // Needs AuthClient's encrypted preferences to have been set up, because of the non-null
        // assertion.
        return AuthClient.encryptedPrefs!!.isAvailable()
    }

    suspend fun requestSSOLink(uri: Uri) = AuthRepository.handleRedirect(uri)

    companion object {
        // Held from init on, so getInstance throws IllegalStateException only when init never ran.
        @JvmField
        var swissPassLoginClient: SwissPassLoginClient? = null

        private val LOGGER: Logger = LoggerFactory.getLogger(SwissPassLoginClient::class.java)

        /**
         * Returns the SwissPassLoginClient instance.
         */
        /**
         * Creates the client from the settings and keeps it as the instance.
         */
        @JvmStatic
        fun init(settings: Settings): SwissPassLoginClient {
            // Built on SpcClient's application context. A later init call overwrites both the
            // stored settings and the held instance.
            val client = SwissPassLoginClient(SpcClient.appContext, settings)
            swissPassLoginClient = client
            return client
        }

        @JvmStatic
        fun getInstance(): SwissPassLoginClient =
            checkNotNull(swissPassLoginClient) { "SwissPassLoginClient is not initialized" }
    }

}
