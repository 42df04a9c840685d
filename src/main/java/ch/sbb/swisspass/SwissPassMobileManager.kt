package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

import android.content.Context

/**
 * Every operation below reads lateinit fields, so each one throws until initialize has run.
 */
object SwissPassMobileManager {

    /**
     * get settings
     * @return the provided settings, see [SwissPassMobileManager.initialize]
     */
    lateinit var settings: SwissPassMobileSettings
        private set

    val isInitialized: Boolean
        get() = this::settings.isInitialized

    private lateinit var swissPassLoginClient: SwissPassClient

    /**
     * Activates SwissPassMobile (enrollment)
     * May be called only after manager has been successfully initialized
     * @return ActivationResult
     */
    suspend fun activate(): ActivationResult {
        // An existing activation and a refused AGB both return a default ActivationResult, and no
        // token is requested in either case.
        if (SwissPassMobileHolder.isActivated()) {
            return ActivationResult()
        }

        // Accept AGB
        if (!SwissPassMobileHolder.acceptAgb(settings.swissPassMobileAgbUrl)) {
            return ActivationResult()
        }

        // Get access token
        val accessTokenResult = swissPassLoginClient.requestToken()
        // Any non-zero error code stops here, and the token result is passed back wrapped without
        // trying activation.
        if (accessTokenResult.errorCode != 0) {
            return ActivationResult(accessTokenResult)
        }

        // The !! throws if a zero error code arrives with a null token.
        val result = SwissPassMobileHolder.activate(settings, accessTokenResult.accessToken!!)
        if (result.code == 0) {
            // The daily update is scheduled only after a successful activation (code 0). The
            // context !! throws if init was never run.
            SwissPassMobileDailyUpdateScheduler.startDailyUpdate(settings, SwissPassMobileHolder.context!!)
        }
        return result
    }

    /**
     * Deactivate the SwissPassMobile
     * May be called only after [SwissPassMobileManager] has been successfully initialized
     * @return [ActivationResult]
     */
    suspend fun deactivate(): ActivationResult {
        // Stop running jobs
        SwissPassMobileDailyUpdateScheduler.stopDailyUpdate(SwissPassMobileHolder.context!!)

        // Get access token
        val accessTokenResult = swissPassLoginClient.requestToken()
        // Deactivation runs on both token outcomes. Only the token passed differs, and the daily
        // update is already stopped either way.
        return ActivationResult(
            if (accessTokenResult.errorCode != 0) {
                // Even if the token request failed, the client is still deactivated, without an access token.
                SwissPassMobileHolder.deactivate(settings, "", true)
            } else {
                SwissPassMobileHolder.deactivate(settings, accessTokenResult.accessToken!!, true)
            }
        )
    }

    /**
     * Initialize must be called at least once before any operation can be called.
     * @param clientContext the application context
     * @param settings the settings for the manager
     * @param swissPassLoginClient the login client, already initialized with the right settings,
     *   as it is not initialized here.
     */
    @Synchronized
    fun initialize(clientContext: Context, settings: SwissPassMobileSettings, swissPassLoginClient: SwissPassClient) {
        // @Synchronized keeps concurrent initialize calls from interleaving these writes. A later
        // call replaces the client and settings.
        this.swissPassLoginClient = swissPassLoginClient
        this.settings = settings

        SwissPassMobileHolder.init(clientContext, swissPassLoginClient.clientID)
    }

    /**
     * Checks the current activation status of swisspass mobile
     * May be called only after [SwissPassMobileManager] has been successfully initialized
     * @return [DefaultClientError] indicating the work status
     */
    suspend fun checkAccountStatus(): DefaultClientError {
        val accessTokenResult = swissPassLoginClient.requestToken()
        // A token failure is copied field by field into the error, so the status check is never
        // reached without a token.
        return if (accessTokenResult.errorCode != 0) {
            DefaultClientError(
                errorCode = accessTokenResult.errorCode,
                userErrorMessage = accessTokenResult.userErrorMessage,
                developerErrorMessage = accessTokenResult.developerErrorMessage,
            )
        } else {
            SwissPassMobileHolder.checkAccountStatus(
                accessToken = accessTokenResult.accessToken!!,
                settings = settings
            )
        }
    }
}
