/*
 * Assembles SDK services. Instance methods build HTTP plumbing, storage, user and history APIs,
 * timers and monitors from their collaborators, while the companion holds process-wide OkHttp
 * state and wiring helpers. buildHttpClient sets the base URL on one shared Retrofit builder and
 * attaches one shared OkHttp Dispatcher. Retrofit refuses to build without a base URL, so
 * buildHttpClient has to be called before that builder is built. The companion also turns a
 * MutableStateFlow of JourneyState into a callback: each CheckInRequest is reduced under a lock,
 * the new state is stored, the resulting effect goes onto a side-effects flow, and reducer
 * failures become telemetry.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider
import com.zalririx.sdk.api.services.preview.PreviewUser
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.BackgroundHighAccuracyTrackerClientOption
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.RequestStateHolder
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal class SdkServiceModule(
    @JvmField val appContext: Context,
    @JvmField val sdkParameters: ZalririxSdkParameters,
    @JvmField val sharedPreferencesProvider: ConfigMarker,
) {

    /**
     * Shared by every buildHttpClient call, and each call overwrites its base URL, so the last
     * call sets the URL for any Retrofit built afterwards.
     */
    val retrofitBuilder: Retrofit.Builder = Retrofit
        .Builder()
        .addConverterFactory(
            SerializationModules.defaultJson.asConverterFactory(
                "application/json".toMediaType()
            )
        )

    fun buildHttpClient(
        sdkParameters: ZalririxSdkParameters,
        configUrl: String,
    ): OkHttpClient.Builder {

        // The two parts are joined with no separator, and Retrofit rejects a base URL whose path
        // does not end in a slash.
        retrofitBuilder.baseUrl(sdkParameters.zalririxServerUrl + configUrl)

        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            // The call timeout bounds the whole exchange: a 10 s connect followed by 55 s of
            // steady reading still fails at 60 s.
            callTimeout(60, TimeUnit.SECONDS)
            // The companion Dispatcher is shared, so every client built here draws on one pool of
            // concurrent-request limits.
            dispatcher(httpDispatcher)
        }

        return httpClient
    }

    fun provideParametersStorage(sharedPreferences: SharedPreferences): ZalririxSdkParametersStorage =
        SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)

    fun createPreviewUserApi(
        tokenStorage: TokenListenerRegistry,
        payments: UserPayments,
        previewUser: PreviewUser,
        bridge: DispatcherBridge,
    ): User = UserApiDelegate(tokenStorage, payments, previewUser, bridge)

    fun provideJourneyTransactionService(
        transactionHttpAdapter: ConnectivityMarker,
        journeyHttpAdapter: JourneyHttpAdapter,
    ): PreviewHistoricalDataProvider =
        PreviewHistoricalDataProviderImpl(transactionHttpAdapter, journeyHttpAdapter, JourneyQueryOptionsApplier())

    fun idleAnalyticsEventFactory(serverClock: ServerClock, androidManager: DeviceStateInspector): IdleAnalyticsEventFactory =
        IdleAnalyticsEventFactory(serverClock, androidManager)

    fun provideContextHolder(context: Context): ContextHolder = ContextHolder(context)

    /**
     * The be-out timer: a work manager ticker whose diagnostics go to the tracking service port.
     */
    fun provideWorkerTicker(workManager: WorkManager, trackingServicePort: TrackingServicePort): WorkerTickerImpl =
        WorkerTickerImpl(workManager, "TIMER_WORK_TAG", BeOutDiagnosticsFunction(trackingServicePort))

    fun provideCheckoutWarningMonitorByActivity(
        serverClock: ServerClock,
        activityMonitor: ActivityMonitor,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): CheckoutWarningMonitor = CheckoutWarningMonitor(serverClock, activityMonitor, sdkScope, dispatcherProvider)

    fun provideLocationCompatibilityCheckingPositionListener(
        positionMonitor: PositionMonitor,
        locationVerifier: LocationVerifier,
    ): ConsentMarker = PositionMonitorVerifier(positionMonitor, locationVerifier)

    companion object {
        internal val httpDispatcher = Dispatcher()
        // The level is chosen once, when the companion initialises; toggling AppLogger.enabled
        // later does not change it.
        internal val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // bodies are only logged while SDK logging is enabled
            level = if (AppLogger.enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }


        @JvmStatic @JvmName("createTrackerState")
        internal fun createTrackerState(
            trackersManager: TrackersManager,
            serverClock: ServerClock,
            trackingMonitors: MonitorRegistry,
        ): SdkTrackerImpl {
            val tracker = SdkTrackerImpl(trackersManager, serverClock)
            val powerMonitor: PositionMonitorImpl? = trackingMonitors.getMonitor(PowerType.POSITION, PositionMonitorImpl::class.java)
            // If no monitor is registered, nothing is wired. Otherwise the strategy is resolved
            // from the tracker's options each time the monitor calls this lambda.
            powerMonitor?.backgroundHighAccuracyStrategyName = { resolveHighAccuracyStrategy(tracker) }
            return tracker
        }

        internal fun resolveHighAccuracyStrategy(tracker: SdkTrackerImpl): BackgroundHighAccuracyStrategyName {
            val clientOptions = tracker.getClientOptions()
            // The first matching option wins: options [other, BHA(a), BHA(b)] give a, and with
            // none the default is used.
            val option = clientOptions.filterIsInstance<BackgroundHighAccuracyTrackerClientOption>().firstOrNull()
            return option?.highAccuracyStrategyName ?: BackgroundHighAccuracyStrategyName.default
        }

        internal fun emitSideEffect(
            flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult2>,
            it: FlushResult2,
        ): Unit {
            // The Boolean from tryEmit is ignored, so a result the flow cannot take without
            // suspending is dropped.
            flushResults.tryEmit(it)
        }

        @JvmStatic @JvmName("wrapFlushResults")
        internal fun wrapFlushResults(
            flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult2>,
        ): (FlushResult2) -> Unit {
            return { result: FlushResult2 -> emitSideEffect(flushResults, result) }
        }

        internal fun handleStateChangeEvent(
            stateFlow: MutableStateFlow<JourneyState>,
            bypassLog: RequestStateHolder,
            sdkScope: CoroutineScope,
            sideEffectsFlow: MutableSharedFlow<Any?>,
            telemetryService: TelemetryRepository,
            event: CheckInRequest,
        ): Unit {
            // Locking on the flow makes read, reduce and write one step for all callers of this
            // function, so two events never reduce from the same old state.
            synchronized(stateFlow) {
                try {
                    val currentState = stateFlow.value
                    val nextState: JourneyState? = reduce(currentState, event)
                    AppLogger.debug("StateChangeEventListener", "$currentState + $event = $nextState".green())

                    // A null reduction means no transition: the state stays and no effect is
                    // emitted.
                    if (nextState != null) {
                        stateFlow.value = nextState
                        // Effects are emitted after the new state is stored; if transitionEffects
                        // throws, that state stays but no effect goes out.
                        val flushResult = JourneyStateEffects.transitionEffects(currentState, nextState, event)
                        sideEffectsFlow.tryEmit(flushResult)
                    }
                } catch (e: Exception) {
                    // A failed reduction leaves the state unchanged. The holder's count is set to
                    // 1, and the stack trace is saved as a StateMachine telemetry event.
                    bypassLog.count.set(1)
                    val telemetryEvent = TelemetryEvent(
                        TelemetryEvent.Type.StateMachine,
                        Instant.now(),
                        mapOf("exception" to e.stackTraceToString())
                    )
                    // Launched rather than awaited, so the save is not waited on while the lock is
                    // held.
                    sdkScope.launch {
                        telemetryService.saveEvent(telemetryEvent)
                    }
                }
            }
        }

        // This ticker and the next differ only in work tag, and both send each message to the
        // debug log.
        @JvmStatic @JvmName("createTrackingIdleTimer")
        internal fun createTrackingIdleTimer(workManager: WorkManager): WorkerTickerImpl {
            return WorkerTickerImpl(workManager, "TRACKING_IDLE_TIMER_WORK_TAG", { message: String -> logWorkerTick(message) })
        }

        internal fun logWorkerTick(it: String): Unit {
            AppLogger.debug("WorkerTickerImpl", it)
        }

        @JvmStatic @JvmName("createLocationOutdatedTimer")
        internal fun createLocationOutdatedTimer(workManager: WorkManager): WorkerTickerImpl {
            return WorkerTickerImpl(workManager, "LOCATION_OUTDATED_TIMER_WORK_TAG", { message: String -> logWorkerTicker(message) })
        }

        internal fun logWorkerTicker(it: String): Unit {
            AppLogger.debug("WorkerTickerImpl", it)
        }

        @JvmStatic @JvmName("createJourneyStateFlow")
        internal fun createJourneyStateFlow(
            stateFlow: MutableStateFlow<JourneyState>,
            sideEffectsFlow: MutableSharedFlow<Any?>,
            sdkScope: CoroutineScope,
            telemetryService: TelemetryRepository,
            bypassLog: RequestStateHolder,
        ): (CheckInRequest) -> Unit {
            // The returned function handles each event synchronously on the calling thread.
            return { event: CheckInRequest ->
                handleStateChangeEvent(stateFlow, bypassLog, sdkScope, sideEffectsFlow, telemetryService, event)
            }
        }
    }
}
