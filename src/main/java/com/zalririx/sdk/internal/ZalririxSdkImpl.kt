/*
 * Implements the ZalririxSdk facade by taking services out of the component, cast to SdkComponent,
 * while the object is constructed, and then handing them out or forwarding calls to them. Property
 * initializers and init blocks run top to bottom, so the second init block can use
 * journeyTrackingImpl and authStateHolder, which are declared above it, to wire the journey-state
 * listener, the auth-state listener and the startup telemetry. The mutable parameters field is
 * replaced by copies in updateParameters, setDomainConfig and applyTokenAndHeaders. Each new copy
 * is then pushed to the header interceptors, parameter storage and request builder. Auth listeners
 * are added and removed only while holding authStateHolder.lock.
 */
package com.zalririx.sdk.internal

import android.os.SystemClock
import callbacks.StateChangeListener
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload.Companion.from
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher
import okhttp3.Interceptor
import retrofit2.Retrofit

internal class ZalririxSdkImpl(zalririxSdkComponent: ZalririxSdkComponent) :
    ZalririxSdk {

    private var positionListener: PositionResolvableExceptionListener? = null
    /**
     * Replaced as a whole by onJourneyStateChanged on every tracking state change, so readers get
     * the list for the latest state.
     */
    var notReadyResolutions: List<NotReadyResolution> = listOf()

    private val component: ZalririxSdkComponent = zalririxSdkComponent
    /**
     * Computed once at construction: with TimestampHolder.timestamp at 1000 and elapsedRealtime at
     * 4500 it is 3500, which is later handed to BootstrapTelemetrySender.
     */
    private val elapsedSinceLaunch: Long = SystemClock.elapsedRealtime() - TimestampHolder.timestamp
    /**
     * Starts from the module's parameters; later updates replace this field, not
     * module.sdkParameters.
     */
    private var parameters: ZalririxSdkParameters = (component as SdkComponent).run { module.sdkParameters }
    private val transitDataProvider: TransitDataProvider = (component as SdkComponent).transitDataProvider.get() as TransitDataProvider
    /**
     * Builds a separate Retrofit instance from the component's four interceptors, so history
     * requests carry the same authorization, server-clock and header handling as other calls.
     */
    private val historicalDataProvider: HistoricalDataProvider = with(component as SdkComponent) {
        val retrofit: Retrofit = RetrofitFactory.createRetrofit(
            module,
            module.sdkParameters,
            interceptor.get() as Interceptor,
            (serverClockInterceptor.get() as ServerClockInterceptor),
            (headerInterceptor.get() as HeaderInterceptor),
            (headerInterceptor2.get() as HeaderInterceptor2)
        )
        // API client built on the authorized Retrofit instance
        val trackerApiClient: TrackerApiClient = TrackerApiClient(retrofit)

        HistoricalDataProviderImpl(
            trackerApiClient,
            (journeyTrackingImpl.get() as JourneyTrackingImpl).trackingController,
            previewHistoricalDataProvider.get() as PreviewHistoricalDataProvider,
            dispatcherBridge.get() as DispatcherBridge
        )
    }

    init {
        // Creates the station lookup coordinator up front
        (component as SdkComponent).stationLookupCoordinator.get()
    }

    private val openIDConnectMigrationSupport: OpenIDConnectMigrationSupport =
        (component as SdkComponent).openIdConnectMigrationSupport.get() as OpenIDConnectMigrationSupport
    override val customerCareProvider: CustomerCareProvider =
        (component as SdkComponent).customerCareProvider.get() as CustomerCareProvider
    override val companionManager: CompanionManager =
        (component as SdkComponent).companionManager.get() as CompanionManager
    private val journeyTrackingImpl: JourneyTrackingImpl =
        (component as SdkComponent).journeyTrackingImpl.get() as JourneyTrackingImpl
    private val unauthorizedContext: UnauthorizedContext = (component as SdkComponent).unauthorizedContext.get() as UnauthorizedContext
    private val authStateHolder: AuthStateNotifier = (component as SdkComponent).authStateHolder.get() as AuthStateNotifier
    private val info: Info = (component as SdkComponent).info.get() as Info
    private val beOutService: BeOutService = (component as SdkComponent).beOutService.get() as BeOutService
    private val user: User = (component as SdkComponent).user.get() as User
    val telemetryRepository: TelemetryRepository = (component as SdkComponent).telemetryRepository.get() as TelemetryRepository

    init {
        // The listener passes this instance to the companion function, which recomputes
        // notReadyResolutions each time the tracking controller reports a state.
        journeyTrackingImpl.trackingController.addStateListener { state -> onJourneyStateChanged(this, state) }
        // Runs during construction, so a rotating style with an initial token is applied and its
        // update collector started before any caller can use the SDK.
        applyAuthorizationStyle(parameters.authorizationStyle)

        val authStateListener = journeyTrackingImpl.authStateListener
        with(authStateHolder) {
            // Adding the listener and giving it the current state under one lock keeps both steps
            // together relative to other code that synchronizes on lock.
            synchronized(lock) {
                pendingListeners.add(authStateListener)
                notifyListener(currentAuthState, authStateListener)
            }
        }

        with((component as SdkComponent).coroutineScope.get() as CoroutineScope) {
            // Fire-and-forget on the component's scope; construction does not wait for the
            // telemetry to be sent.
            launch { BootstrapTelemetrySender(elapsedSinceLaunch, this@ZalririxSdkImpl)() }
        }

        Logger2.debug("ZalririxSdkImpl", "ZalririxSdk initialised: " + toDebugString())
    }

    /**
     * The state is Authorized exactly when the holder has a token; otherwise the holder's
     * unauthorized context is reported.
     */
    override fun getCurrentAuthState(): AuthState =
        if (authStateHolder.token != null) {
            AuthState.Authorized(authStateHolder.session)
        } else {
            AuthState.Unauthorized(unauthorizedContext = authStateHolder.unauthorizedContext)
        }

    /**
     * Returns the dispatcher held by SdkServiceModule, not one owned by this instance.
     */
    val okHttpDispatcher: Dispatcher
        get() = SdkServiceModule.httpDispatcher

    override fun historyProvider(): HistoricalDataProvider = historicalDataProvider

    override fun transitDataProvider(): TransitDataProvider = transitDataProvider

    override fun notReadyResolutions(): List<NotReadyResolution> = notReadyResolutions

    override fun beOutService(): BeOutService = beOutService

    override fun infoProvider(): Info = info

    override fun getDeviceId(): String = (component as SdkComponent).deviceId.get() as String

    fun getZalririxSdkComponent(): ZalririxSdkComponent = component

    override fun getRequestBuilder(): ZalririxApiRequestBuilder = (component as SdkComponent).requestBuilder.get() as ApiRequestBuilder

    override fun getVersion(): String = ZalririxSdk.versionName

    /**
     * Reports only the number of custom headers, for example "2 customHeaders", never their names
     * or values.
     */
    override fun toDebugString(): String {
        val zalririxSdkVersion = ZalririxSdk.versionName
        val appDomain = parameters.appDomain.value
        val appName = parameters.appName.value
        val serverBaseUrl = parameters.zalririxServerUrl
        val customHeadersSize = parameters.customHeaders.keys.size
        val authStyle = parameters.authorizationStyle.type
        val hashCode = hashCode()
        return "Version: $zalririxSdkVersion, AppDomain:$appDomain, AppName:$appName, zalririxServerUrl:$serverBaseUrl, $customHeadersSize customHeaders, authorizationStyle:$authStyle, hashCode:$hashCode"
    }

    override fun journeyTracking(): JourneyTracking = journeyTrackingImpl

    /**
     * Same pattern as in init: the new listener is stored and immediately told the current auth
     * state while the lock is held.
     */
    override fun registerAuthListener(authListener: StateChangeListener) {
        with(authStateHolder) {
            synchronized(lock) {
                authListeners.add(authListener)
                notifyListener(currentAuthState, authListener)
            }
        }
    }

    companion object {

        /**
         * Only a NotReady state with reasons yields resolutions. Reasons [TRACKING_ELSEWHERE, any
         * other] map to one CloseTrackerAdapter, because other reasons become null and are
         * dropped. Any other state yields an empty list, which clears earlier resolutions.
         */
        private fun onJourneyStateChanged(sdk: ZalririxSdkImpl, journeyState: JourneyState) {
            val reasons = (journeyState as? JourneyStateWithTracker.NotReady)?.reasons
            val resolutions = if (reasons != null) {
                val trackerRegistrar =
                    (sdk.component as SdkComponent).trackerRegistrar.get() as TrackerRegistrar
                reasons.mapNotNull { reason ->
                    when (reason) {
                        JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> CloseTrackerAdapter(
                            trackerRegistrar.createRegistrationCallback()
                        )
                        else -> null // No resolution for other reasons
                    }
                }
            } else {
                emptyList()
            }
            sdk.notReadyResolutions = resolutions
        }
    }

    /**
     * Launches the dispatch on the component's scope and returns at once, without waiting for the
     * event to be stored or sent.
     */
    fun insertTelemetry(event: TelemetryEvent) {
        with((component as SdkComponent).coroutineScope.get() as CoroutineScope) {
            launch { TelemetryEventDispatcher(this@ZalririxSdkImpl, event)() }
        }
    }

    /**
     * Changing appDomain needs no active tracker and no signed-in user, otherwise check throws
     * IllegalStateException. The domain copy is stored before the require checks, so it stays in
     * place if one of them then throws IllegalArgumentException. App name, server URL and
     * authorization style type must match the current values.
     */
    fun updateParameters(newSdkParameters: ZalririxSdkParameters) {
        if (newSdkParameters.appDomain != parameters.appDomain) {
            check(!journeyTrackingImpl.hasActiveTracker()) { "Reason: Active Tracker." +
                    "There should not be an active tracker, make sure the tracker is closed before attempting to update appDomain" }
            check(user.authorizationToken == null) { "Reason: Active User." +
                    "There should not be active user, make sure user is logged out before attempting to update appDomain" }
            parameters = parameters.copy(appDomain = newSdkParameters.appDomain)
        }

        require(newSdkParameters.appName == parameters.appName) { "Updating app name currently not supported" }
        require(newSdkParameters.zalririxServerUrl == parameters.zalririxServerUrl) { "Updating apiBaseUrl currently not supported" }
        require(newSdkParameters.authorizationStyle.type == parameters.authorizationStyle.type) { "Updating to a different authorizationStyle type currently not supported" }

        // Replaces the whole parameter set with the new one; the check above already proved its
        // appDomain is the one just applied.
        parameters = newSdkParameters.copy(authorizationStyle = newSdkParameters.authorizationStyle)
        // This may change parameters again through applyTokenAndHeaders, so the pushes below read
        // the field afterwards rather than newSdkParameters.
        applyAuthorizationStyle(newSdkParameters.authorizationStyle)

        // The header map is copied inside a lock on the interceptor, so the interceptor does not
        // share a map with parameters.
        with(component) { ((component as SdkComponent).headerInterceptor.get() as HeaderInterceptor).run { headers = synchronized(this) { parameters.customHeaders.toMap() } } }
        with(component) { ((component as SdkComponent).parametersStorage.get() as ZalririxSdkParametersStorage).save(parameters) }
        with((component as SdkComponent).headerInterceptor2.get() as HeaderInterceptor2) { this.parameters = this@ZalririxSdkImpl.parameters }
        with((component as SdkComponent).requestBuilder.get() as ApiRequestBuilder) { sdkParameters = parameters }
    }

    /**
     * Any earlier listener is first removed from the position monitor under the list's lock.
     * Because the new listener is non-null by type, it always becomes the stored listener and is
     * registered.
     */
    override fun setPositionResolvableExceptionListener(positionResolvableExceptionListener: PositionResolvableExceptionListener) {
        positionListener?.let {
            (component as SdkComponent).run {
                (positionMonitor.get() as PositionMonitorImpl).apply {
                    synchronized(resolvableExceptionListeners) {
                        resolvableExceptionListeners.remove(it)
                    }
                }
            }
        }

        positionResolvableExceptionListener?.let {
            positionListener = positionResolvableExceptionListener
            (component as SdkComponent).run {
                (positionMonitor.get() as PositionMonitorImpl).apply {
                    addResolvableExceptionListener(it)
                }
            }
        }
    }

    /**
     * A refusal from setEnabled is returned as is, without touching the position monitor or
     * tracking. Otherwise the monitor's status listener follows the resulting enabled state,
     * tracking starts or stops, and null is returned.
     */
    override fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError? {
        with((component as SdkComponent).stationLookupCoordinator.get() as StationLookupCoordinator) {
            val failedPermission: StationLookupManagementError.StationLookupProhibitedDuringTracking? = stationLookupInformer.setEnabled(enabled)

            failedPermission?.let { return it }

            // update the position monitor according to the station lookup state
            with(stationsByPositionStrategy) {
                positionMonitor.run {
                    positionMonitor.setStatusListenerEnabled(stationLookupInformer.isEnabled())
                }
            }

            if (enabled) {
                startTracking()
            } else {
                // Before tracking stops, listeners get a StationsUpdated carrying
                // StationLookupDisabledState, so they see that lookup is disabled rather than a
                // stale result.
                stateChangeEventListener(
                    StationsUpdated(
                        stationsResult = StationLookupDisabledState
                    )
                )
                stopTracking()
            }

            return null
        }
    }

    /**
     * Non-rotating styles are ignored. An empty initial token and headers only triggers an
     * auth-state notification. Otherwise these are applied, listeners are notified, and an update
     * collector is launched; each such call, including ones from updateParameters, launches
     * another collector.
     */
    private fun applyAuthorizationStyle(authStyle: AuthorizationStyle) {
        if (authStyle !is RotatingAuthorizationStyle) return

        if (authStyle.initialTokenAndHeaders == TokenAndHeaders.empty) {
            authStateHolder.notifyAuthStateChanged()
            return
        }

        applyTokenAndHeaders(authStyle.initialTokenAndHeaders)
        authStateHolder.notifyAuthStateChanged()

        with((component as SdkComponent).coroutineScope.get() as CoroutineScope) {
            launch { AuthorizationUpdateCollector(authStyle, this@ZalririxSdkImpl)() }
        }
    }

    /**
     * With a token, the style becomes a RotatingAuthorizationStyle over these values and token
     * listeners receive the token with Instant.ofEpochMilli(0). Without a token, that part is
     * skipped.
     */
    internal fun applyTokenAndHeaders(tokenAndHeaders: TokenAndHeaders) {
        tokenAndHeaders.token?.let { accessToken ->
            parameters = parameters.copy(
                authorizationStyle = RotatingAuthorizationStyle(tokenAndHeaders)
            )
            ((component as SdkComponent).tokenListenerRegistry.get() as TokenListenerRegistry).notifyTokenChanged(
                UserAuthorizationToken.create(accessToken), Instant.ofEpochMilli(0)
            )
        }

        // Custom headers are replaced by the given ones even when the token is null, then copied
        // into the header interceptor and persisted.
        parameters = parameters.copy(customHeaders = tokenAndHeaders.headers)

        (component as SdkComponent).run {
            (headerInterceptor.get() as HeaderInterceptor).run {
                headers = synchronized(this) { tokenAndHeaders.headers.toMap() }
            }
            (parametersStorage.get() as ZalririxSdkParametersStorage).save(parameters)
        }
    }

    /**
     * Runs LogoutTask on the main dispatcher with a null argument and suspends until it finishes.
     */
    override suspend fun tearDown() {
        withContext(Dispatchers.Main) {
            LogoutTask(this@ZalririxSdkImpl, null).invokeSuspend(Unit)
        }
    }

    /**
     * Also drops the listener's last recorded state, so registering it again starts without a
     * remembered state.
     */
    override fun unregisterAuthListener(authListener: StateChangeListener) {
        with(authStateHolder) {
            synchronized(lock) {
                authListeners.remove(authListener)
                lastAuthStates.remove(authListener)
            }
        }
    }

    /**
     * An unchanged domain does nothing. A new one must pass the same tracker and user checks, then
     * goes through updateParameters, where the domains already match, so those checks are not
     * repeated there.
     */
    override fun setDomainConfig(appDomain: AppDomain) {
        if (!appDomain.equals(parameters.appDomain)) {
            check(!journeyTrackingImpl.hasActiveTracker()) { "Reason: Active Tracker." +
                    "There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig" }
            check(user.authorizationToken == null) { "Reason: Active User." +
                    "There should not be active user and/or active tracker, make sure user is logged out and tracker is closed before attempting to setDomainConfig" }

            parameters = parameters.copy(appDomain = appDomain)
            updateParameters(parameters)
        }
    }

    /**
     * Returns true only when the data parses into a payload, which is then handed to the BeOut
     * service; unparsable data returns false.
     */
    override fun handleRemoteNotification(data: Map<String, String>): Boolean {
        val payload = BeOutNotificationPayload.from(data)
        payload?.let {
            beOutService.handleNotification(it)
            return true
        }
        return false
    }

    override fun logout() {
        // Logging out with an open tracker throws IllegalStateException; only after this check is
        // the local logout performed.
        check(!journeyTrackingImpl.hasActiveTracker()) {
            "Current user should not have an active tracker, make sure it is closed before" +
                    " attempting to logout"
        }

        user.localLogout()
    }

    override fun getOpenIDConnectMigrationSupport(): OpenIDConnectMigrationSupport = openIDConnectMigrationSupport
}

/**
 * The token of the signed-in user, or null when nobody is signed in.
 */
private val User.authorizationToken get() = getAuthorizationToken()
