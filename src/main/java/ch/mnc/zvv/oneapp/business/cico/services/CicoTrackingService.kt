/*
 * Keeps the app's check-in and check-out state in step with the Zalririx SDK and publishes it to
 * the screens through state flows. SDK states arrive through onSdkState, which hands them to
 * onReady, onNotReady and onTracking or sets the state directly. Every state change goes through
 * setState, which falls back to NOT_CONFIGURED while the repository reports no configuration and
 * updates the current payment method for two states. checkIn2 and checkOut2 drive the SDK, and the
 * location and start station saved at check-in feed the analytics events sent when the result
 * comes back. Once a tracker closes with an id, watchJourney follows the finished journey until a
 * WatchJourneyListener returns the state to checked out.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.location.Location
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ZalririxTicket
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import checkin.CheckInReason
import checkin.CheckInStatus
import checkin.CheckoutState
import checkin.NotReadyStatus
import checkin.QuarantineStatus
import checkin.TrackingIdleStatus
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CicoTrackingService {
    /**
     * The flags and tokens are delegated to preference wrappers under the keys shown; the Boolean
     * ones default to false and the String ones to null.
     */
    var zalririxPowerSavingNotification: Boolean by BooleanPreference("zalririx power saving notification", false)
    var zalririxConfigured: Boolean by BooleanPreference("zalririx configured", false)
    var phoneNumberToken: String? by StringPreference("phone number token", null)
    var zalririxRegisteredPhoneNumberToken: String? by StringPreference("zalririx registered phone number token", null)
    var cicoSubject: String? by StringPreference("zalririx subject", null)
    var trackerId: TrackerId? = null
    /**
     * Set to the current wall-clock time in milliseconds whenever the SDK reports Closed.
     */
    var lastCheckout: Long by LongPreference("zalririx last checkout time")
    /**
     * Starts as CHECKED_OUT; within this class it is written only by setState, which publishes
     * NOT_CONFIGURED instead while the repository is unconfigured.
     */
    val state: MutableStateFlow<CheckoutState> = MutableStateFlow(CheckoutState.CHECKED_OUT)
    /**
     * Holds the first station of the last Ready state, and keeps its value while powerSavingActive
     * is true.
     */
    val nearestStation: MutableStateFlow<Station?> = MutableStateFlow(null)
    val powerSavingActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Epoch milliseconds of the current tracker's start, and null until a tracker has been seen.
     */
    val lastTrackerStartTime: MutableStateFlow<Long?> = MutableStateFlow(null)
    var lastLocation: Location? = null
    var startStation: Station? = null
    /**
     * notReadyReasons and closeStations replace each other: Ready stores stations and clears the
     * reasons, while NotReady does the reverse.
     */
    var notReadyReasons: Set<JourneyTracking.NotReadyReason>? = null
    var closeStations: List<Station>? = null
    var tracker: Tracker? = null
    /**
     * Holds a NotReadyStatus, TrackingIdleStatus or QuarantineStatus, and is cleared to null when
     * the SDK is ready or tracking.
     */
    val notReadyReason: MutableStateFlow<CheckInStatus?> = MutableStateFlow(null)

    // The names the screens read these flows under.
    val checkoutState: StateFlow<CheckoutState> get() = state
    /**
     * Same flow as checkoutState; both names expose one state.
     */
    val checkInState: StateFlow<CheckoutState> get() = state
    val trackingStatus: StateFlow<CheckInStatus?> get() = notReadyReason
    val departureStation: StateFlow<Station?> get() = nearestStation
    val currentStation: StateFlow<Station?> get() = nearestStation
    val checkInTime: StateFlow<Long?> get() = lastTrackerStartTime
    val stops: List<Station>? get() = closeStations
    /**
     * Goes through setState, so the configuration check applies here too.
     */
    fun updateCheckInState(newState: CheckoutState) = setState(newState)

    /** Whether check-in is set up with the SDK at this moment. */
    fun getNow(): Boolean = zalririxConfigured

    // The SDK session, read again on each state change; null without access.
    val sessionFlow get() = state.map { if (cicoService.hasAccess()) cicoService.session() else null }

    val cicoService by lazyInject<CicoRepository>()
    private val settings by lazyInject<BeOutListener>()
    internal val ticketManager by lazyInject<CicoPaymentService>()
    internal val journeyWatcher by lazyInject<CicoJourneyRepository>()
    internal val sessionStore by lazyInject<CicoAccessChecker>()
    internal val trackingEvents by lazyInject<ZalririxCicoService>()
    internal val locationProvider by lazyInject<SwissPassSession>()
    val logger by lazyInject<CicoLogger>()

    /**
     * Reapplies the stored be-out value, starts an auth check and begins observing SDK states on
     * the main dispatcher before logging the state value.
     */
    init {
        settings.setBeOutValue(settings.beOutEnabled)
        refreshState()

        appScope.launch(context = getMainContext()) { SdkStateObserverLambda(this@CicoTrackingService) }
        logger.logQuietly("cicoTrackingService init ${state.value.name}")
    }

    /**
     * Returns at once; AuthCheckJob runs later in appScope, and any state change comes from that
     * job.
     */
    fun refreshState(): Unit {
        appScope.launch {
            AuthCheckJob(this@CicoTrackingService).run()
        }
    }

    /**
     * Saves the location and chosen start station for the analytics events in onNotReady and
     * onTracking, then asks the SDK to check in; a result is returned only when it is a
     * CheckInError, otherwise null.
     */
    suspend fun checkIn2(location: Location, params: CheckInParams): CheckInError? {
        logger.logQuietly("checkin $location $params")
        this.lastLocation = location
        this.startStation = params.selectedStartStation
        val journeyTracking = cicoService.journeyTracking()
        return journeyTracking.checkIn(params) as? CheckInError
    }

    fun checkOut2(): Unit {
        // With an active tracker the SDK checks out, passing false; without one nothing is checked
        // out, and an auth check and CicoStateRefreshCoroutine both run to bring the state back in
        // step.
        if (cicoService.journeyTracking().hasActiveTracker()) {
            cicoService.journeyTracking().checkOut(false)
        } else {
            logger.log("checkout : Not currently tracking. Synchronizing state again.")
            refreshState()
            appScope.launch {
                CicoStateRefreshCoroutine(this@CicoTrackingService).run()
            }
        }
    }

    /**
     * True only when the repository grants access and session() returns non-null; without access
     * session() is not called.
     */
    suspend fun isSessionActive(): Boolean {
        val hasAccess = cicoService.hasAccess()
        val sessionInfo = if(hasAccess) cicoService.session() else null
        return if (hasAccess) {
            sessionInfo != null
        } else {
            false
        }
    }

    /**
     * Stores the close stations, clears the not-ready data, moves NOT_READY back to CHECKED_OUT
     * and requests an auth check; other states are left as they are. The first element of the list
     * is used as the closest station, so an empty list gives null.
     */
    fun onReady(stations: List<Station>): Unit {
        logger.logQuietly("ready, ${stations.size} close stations, closest is: ${stations.firstOrNull()?.name()}")

        closeStations = stations
        notReadyReasons = null

        if (!powerSavingActive.value) {
            nearestStation.value = stations.firstOrNull()
        }

        notReadyReason.value = null

        if (state.value == CheckoutState.NOT_READY) {
            setState(CheckoutState.CHECKED_OUT)
        }

        refreshState()
    }

    /**
     * Publishes one NotReadyStatus chosen by priority and moves to NOT_READY. A null reasons set
     * throws at the !! below. Example: {LOCATION_SERVICES_WRONG_ACCURACY, TRACKING_ELSEWHERE}
     * publishes the accuracy reason, because it is checked before TRACKING_ELSEWHERE.
     */
    fun onNotReady(reasons: Set<JourneyTracking.NotReadyReason>?): Unit {
        logger.logQuietly("not ready: $reasons")

        closeStations = null
        notReadyReasons = reasons

        // A not-ready state during check-in is recorded as a failed check-in, with the station and
        // location saved by checkIn2.
        if (state.value == CheckoutState.CHECKING_IN) {
            AnalyticsTracker.trackEvent(
                "TechnicalAction",
                "checkin",
                mapOf(
                    "station_id" to startStation?.id(),
                    "station_name" to startStation?.name(),
                    "latitude" to lastLocation?.latitude,
                    "longitude" to lastLocation?.longitude,
                    "success" to false.toString(),
                    "error" to reasons.toString(),
                ),
            )
        }

        if (reasons!!.contains(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)) {
            notReadyReason.value = NotReadyStatus(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
        } else if (reasons.contains(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)) {
            notReadyReason.value = NotReadyStatus(JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
        } else {
            // TRACKING_ELSEWHERE wins only when the SDK offers a CloseTracker resolution;
            // otherwise it competes with the other reasons through firstOrNull below.
            if (reasons.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)) {
                val reasonStatus = cicoService.notReadyResolutions()
                reasonStatus?.let {
                    if (reasonStatus.any { it is NotReadyResolution.CloseTracker }) {
                        notReadyReason.value = NotReadyStatus(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                        setState(CheckoutState.NOT_READY)
                        // Returns early, with the same result as the fall-through path, which also
                        // ends in NOT_READY.
                        return
                    }
                }
            }

            // Takes the set's first reason in iteration order; an empty set publishes nothing and
            // leaves the previous notReadyReason in place.
            reasons.firstOrNull()?.let { notReadyReason.value = NotReadyStatus(it) }
        }

        setState(CheckoutState.NOT_READY)
    }

    /**
     * Stores the tracker, and for a non-null one checks that a ticket was created, sends the
     * success event while checking in, moves to CHECKED_IN and publishes the start time. A null
     * tracker only clears the tracker field and notReadyReason.
     */
    fun onTracking(tracker: Tracker?): Unit {
        logger.logQuietly("tracking $tracker")

        this.tracker = tracker

        if (tracker != null) {
            logger.logQuietly("checkTicketCreation $tracker")
            // No travel authorisations means no ticket: the user sees the failure message and a
            // checkout is requested, and the rest of the method still runs.
            if (tracker.getTravelAuthorisationsAndTravellers() == null) {
                logger.log("Zalririx didn't create the ticket - state ${state.value} TrackerID: ${tracker.getTrackerId()?.value()}")
                val errorMsg = UiHelpers.requireAppContext().getString(R.string.cico_checkin_failed)
                AppHelpers.showSnackbar(errorMsg)
                checkOut2()
            }

            if (state.value == CheckoutState.CHECKING_IN) {
                AnalyticsTracker.trackEvent(
                    "TechnicalAction",
                    "checkin",
                    mapOf(
                        "station_id" to startStation?.id(),
                        "station_name" to startStation?.name(),
                        "latitude" to lastLocation?.latitude,
                        "longitude" to lastLocation?.longitude,
                        "success" to true.toString(),
                        "tracker_id" to tracker.getTrackerId()?.value(),
                    ),
                )
            }
        }

        notReadyReason.value = null
        if (tracker != null) {
            if (state.value != CheckoutState.CHECKED_IN) {
                setState(CheckoutState.CHECKED_IN)
            }

            // The tracker must report a start time; a null one throws here.
            lastTrackerStartTime.value = tracker.getTrackerStartTime()!!.toEpochMilli()
            logger.logQuietly("tracker start time: ${tracker.getTrackerStartTime()}")

            val travellers = tracker.getTravelAuthorisationsAndTravellers()?.firstOrNull()

            // Only the first travel authorisation is checked, and the snackbar appears when
            // ZalririxTicket reports it as not Nova.
            if (travellers != null && !ZalririxTicket(travellers).isNova) {
                AppHelpers.showSnackbar("No ticket data. Maybe you are whitelisted.")
            }
        }
    }

    /**
     * Hands each state of the SDK's journey tracking to the matching handler.
     */
    fun onSdkState(sdkState: SdkState) {
        when (sdkState) {
            is SdkState.Ready -> onReady(sdkState.stations)
            is SdkState.NotReady -> onNotReady(sdkState.reasons)
            is SdkState.Tracking -> onTracking(sdkState.tracker)
            is SdkState.TrackingIdle -> {
                // onTracking clears notReadyReason first, so the idle status set next is what
                // remains; with no reasons it ends as null.
                onTracking(sdkState.tracker)
                notReadyReason.value = sdkState.reasons.firstOrNull()?.let { TrackingIdleStatus(it) }
                // Launched on every TrackingIdle state, not only the first one.
                NotificationHelper.launchCicoNotificationJob(UiHelpers.appContext, NotificationType.CICO_LOCATION_UNAVAILABLE,
                    UiHelpers.appContext.getString(R.string.cico_notification_location_unavailable))
            }
            SdkState.CheckingIn -> {
                // The state is set first, and the signal job is then launched in appScope.
                setState(CheckoutState.CHECKING_IN)
                appScope.launch { ZalririxCheckinSignal(this@CicoTrackingService).run() }
            }
            is SdkState.CheckingOut, SdkState.Closing -> setState(CheckoutState.CHECKING_OUT)
            is SdkState.Closed -> {
                // The tracker is dropped and the checkout time is recorded before the journey
                // watch starts.
                tracker = null
                lastCheckout = System.currentTimeMillis()
                // The journey's price comes once the SDK has settled it; without a tracker there is
                // nothing to watch.
                val closedTrackerId = sdkState.trackerId
                if (closedTrackerId != null) {
                    // The watch starts with retry count 0, and the state stays as it is until the
                    // listener's onDone sets CHECKED_OUT.
                    watchJourney(closedTrackerId, 0)
                } else {
                    setState(CheckoutState.CHECKED_OUT)
                }
            }
            SdkState.Sync -> logger.logQuietly("sdk state sync")
        }
    }

    /**
     * A check-in that the app stops before it reaches the SDK: the reason is published and the
     * state goes back to checked out.
     */
    fun reportCheckInReason(reason: CheckInReason) {
        logger.logQuietly("check-in stopped: $reason")
        notReadyReason.value = QuarantineStatus(reason)
        setState(CheckoutState.CHECKED_OUT)
    }

    fun logout(reason: CheckInReason) {
        logger.logQuietly("logout $reason")

        // The quarantine status is published before logout. resetZalririxState receives whatever
        // session() returns after logout.
        notReadyReason.value = QuarantineStatus(reason)

        cicoService.session()?.logout()
        trackingEvents.resetZalririxState(reason, cicoService.session())
    }

    /**
     * An existing auth session is first logged out with SESSION_ALREADY_ACTIVE; the payment method
     * auth job then runs on the default dispatcher in either case and receives the callback.
     */
    fun startCheckIn(method: SavedPaymentMethod?, callback: () -> Unit): Unit {
        if (cicoService.authClient.session != null) {
            logout(CheckInReason.SESSION_ALREADY_ACTIVE)
        }
        appScope.launch(context = getDefaultContext()) { PaymentMethodAuthJob(this@CicoTrackingService, method, callback).run() }
    }

    /**
     * Publishes newState only when the repository reports it is configured, otherwise
     * NOT_CONFIGURED with no side effects. The side effects depend on the enum ordinal: ordinal 0
     * clears the current payment method, ordinal 2 starts loading it on the main dispatcher, and
     * other ordinals do nothing, so reordering CheckoutState shifts these branches.
     */
    fun setState(newState: CheckoutState) {
        logger.logQuietly("setState ${newState.name}")
        if (cicoService.configured().value) {
            state.value = newState
            when (newState.ordinal) {
                // The casts require the concrete ZalririxPaymentService and
                // PaymentMethodRepositoryImpl bindings; any other binding throws
                // ClassCastException.
                0 -> {
                    val ticketManagerImpl = ticketManager as ZalririxPaymentService
                    val paymentMethodRepositoryImpl = ticketManagerImpl.paymentRepository as PaymentMethodRepositoryImpl
                    paymentMethodRepositoryImpl.currentPaymentMethod = null
                }
                2 -> {
                    val ticketManagerImpl = ticketManager as ZalririxPaymentService
                    appScope.launch(context = getMainContext()) { LoadPaymentMethodCoroutine(ticketManagerImpl).run() }
                }
            }
        } else {
            state.value = CheckoutState.NOT_CONFIGURED
        }
    }

    /**
     * Asks the SDK to watch the journey with full journey details and a 60000 ms duration; the
     * results go to a WatchJourneyListener that carries retryCount and id, wrapped in a
     * JourneyWatchListener.
     */
    fun watchJourney(id: TrackerId, retryCount: Int): Unit {
        logger.logQuietly("watchForJourney called $id $retryCount")

        journeyWatcher.cicoRepository.watchJourney(id, HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS, Duration.ofMillis(60000L), JourneyWatchListener(WatchJourneyListener(this, retryCount, id)))
    }
}
