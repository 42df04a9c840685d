/*
 * Gathers the check-in state around one injected tracking service. It exposes that service to
 * screens, passes a picked station into it, and starts a check-in only when a location is known.
 * Check-in errors become a stored error message, a CHECKED_OUT state and a snackbar. Preferences
 * persist the travel class, a counter, a phone number and a flag. A quarantine lookup against the
 * API can pause and try once more before its failure is mapped to an exception.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.location.Location
import app.network.ApiClient
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.showSnackbar
import ch.mnc.zvv.oneapp.models.ZalririxTicket
import checkin.CheckInErrorMessage
import checkin.CheckoutState
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import app.failure.ApiErrorMessage
import app.failure.NetworkFailure as ApiComplexFailure
import app.failure.UnexpectedFailure as ApiRegionFailure
import di.lazyInject
import timber.log.Timber

class CicoService {

    /**
     * Delegated with by, so each read goes through the lazy injector; the three below hold the
     * injector's result itself instead.
     */
    internal val cicoState by lazyInject<CicoTrackingService>()
    internal val sessionService = lazyInject<CompanionSyncService>()
    internal val configService = lazyInject<CompanionPassSync>()
    val beOutController = lazyInject<CicoRepository>()
    val settings = CicoSettings()

    internal var beOutEnabledPref by BooleanPreference("be out enabled", false)
    /**
     * With nothing stored, the class selection reads as 2; the count below starts at 0 and the
     * phone number at null.
     */
    private var classSelection by IntPreference("class selection", 2)
    internal var cicoCount by IntPreference("cico count", 0)
    internal var registeredPhoneNumberPref by StringPreference("registered phone number", null)

    /**
     * Holds the first check-in error; handleCheckInError only writes it while it is still null.
     */
    private val quarantineState = MutableStateFlow<CheckInErrorMessage?>(null)

    // The tracking state as the screens read it, and the stored travel class.
    internal val state: CicoTrackingService get() = cicoState
    fun getCicoState(): CicoTrackingService = cicoState
    fun getClassSelectionPref(): Int = classSelection

    /** The departure station that the user picked replaces the nearest one for the check-in. */
    fun selectStation(station: Station) {
        cicoState.nearestStation.value = station
    }

    /** Checks in at [station]; without a known location nothing is sent and the state goes back to CHECKED_OUT. */
    suspend fun onUserCheckin(mainUserOnly: Boolean, location: Location?, station: Station, ticketSettings: TicketSettings) {
        if (location == null) {
            cicoState.setState(CheckoutState.CHECKED_OUT)
            return
        }
        OnUserCheckinSuspend(this, mainUserOnly, location, station, ticketSettings).invoke()
    }

    companion object {
        fun handleCheckInError(cicoService: CicoService, e: CheckInError) {
            // The not-ready reason is cleared before the error is recorded, so both are never set
            // together from here.
            cicoService.cicoState.notReadyReason.value = null

            val checkInErrorMessage = CheckInErrorMessage(e)
            // compareAndSet keeps the earliest error: a second error while one is stored leaves
            // the message unchanged, but the state still resets and the snackbar still shows.
            cicoService.quarantineState.compareAndSet(null, checkInErrorMessage)
            cicoService.cicoState.setState(CheckoutState.CHECKED_OUT)
            showSnackbar(checkInErrorMessage.message)
        }
    }

    @Throws(Complex::class, QuarantinedUnknownException::class, RegionConfigMapper::class)
    suspend fun checkQuarantine(subjectId: String, authToken: String, retry: Boolean): Boolean {
        // Example: with retry true, a failed request waits 2000 ms and calls again with retry
        // false, so at most two requests are made. Only a failure on the second call is mapped and
        // thrown.
        try {
            return ApiClient.getApi().isZalririxUserQuarantined(subjectId, authToken).quarantined
        } catch (e: Exception) {
            if (!retry) {
                when (val mappedError = ApiClient.mapToErrorResult(e)) {
                    // An unmapped error and an ApiErrorMessage both end as
                    // CICO_QUARANTINED_UNKNOWN; only the latter is logged.
                    null -> throw QuarantinedUnknownException.CICO_QUARANTINED_UNKNOWN
                    is ApiErrorMessage -> {
                        Timber.e("checkQuarantine error ${AppUtils2.getErrorType(mappedError)} / ${AppUtils2.getErrorMessage(mappedError)}")
                        throw QuarantinedUnknownException.CICO_QUARANTINED_UNKNOWN
                    }
                    is ApiComplexFailure -> {
                        AppUtils2.getErrorMessage(mappedError)
                        throw Complex.NETWORK_FAILURE
                    }
                    is ApiRegionFailure -> {
                        AppUtils2.getErrorMessage(mappedError)
                        throw RegionConfigMapper.SERVER_FAILURE
                    }
                }
            } else {
                delay(2000L)
                return checkQuarantine(subjectId, authToken, false)
            }
        }
    }

    fun getZalririxTickets(): ArrayList<ZalririxTicket> {
        val tracker = cicoState.tracker
        val zalririxTickets = ArrayList<ZalririxTicket>()
        // A null tracker yields an empty list; otherwise each travel authorisation becomes one
        // ticket, in the tracker's order.
        for (zalririxTicket in tracker?.travelAuthorisationsAndTravellers ?: emptyList<TravelAuthorisationsAndTravellers>()) {
            zalririxTickets.add(ZalririxTicket(zalririxTicket))
        }
        return zalririxTickets
    }
}
