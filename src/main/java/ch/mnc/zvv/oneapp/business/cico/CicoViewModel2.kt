package ch.mnc.zvv.oneapp.business.cico

import android.Manifest
import android.content.Context
import android.location.Location
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.cico.services.CicoAccessChecker
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.CompanionSyncService
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.AppComposables
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.common.LongPreference
import checkin.CheckoutState
import checkin.NotReadyStatus
import com.patloew.colocation.CoLocation
import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * ViewModel for CICO tracking and companions
 */
class CicoViewModel2 : ViewModel() {

    // Dependency injection
    // === Services
    // Network monitoring
    internal val debugHelper by AppComposables.lazyInject(NetworkMonitor::class.java)

    // CICO service
    internal val cicoService by AppComposables.lazyInject(CicoService::class.java)

    // Companion synchronisation
    internal val travellerService by AppComposables.lazyInject(CompanionSyncService::class.java)

    // Payment
    internal val ticketService by AppComposables.lazyInject(CicoPaymentService::class.java)

    // Travellers
    internal val travellerRepository by AppComposables.lazyInject(TravellerRepository::class.java)

    // Location
    internal val zalririxService by AppComposables.lazyInject(LocationService::class.java)

    // === Preferences

    // Debug Mode Preference
    internal val debugModePreference = BooleanPreference(
        "zalririx debug mode", false
    )

    // Class Preference
    internal val classSelectionPreference = IntPreference(
        "class selection", -1
    )

    // Last travellers update preference
    internal val lastTravellersUpdatePreference = LongPreference(
        "zalririx last travellers update", 0L
    )

    /**
     * Debug mode active or not
     */
    var debugModePref: Boolean by debugModePreference

    /**
     * Class selection
      */
    var classSelection: Int by classSelectionPreference

    /**
     * Last travellers update
     */
    internal var lastTravellersUpdate: Long by lastTravellersUpdatePreference

    // === Status Flows

    /**
     * Event flow with a replay of one
     */
    internal val eventFlow = MutableSharedFlow<Unit>(replay = 1);

    /**
     * Current traveller
     */
    internal val travellerState = MutableStateFlow<Traveller?>(null)

    /**
     * Flag indicating whether a class is selected
     */
    internal val classSelectedState = MutableStateFlow(classSelection != 1)

    /**
     * Current companions
     */
    @JvmField internal val companionsState = MutableStateFlow(listOf<Traveller>())

    /**
     * Currently selected traveller
     */
    @JvmField internal val selectedTravellerState = MutableStateFlow<List<SupportedCompanionConfiguration>?>(null)

    // Session flows derived from the CICO state
    internal val mappedSessionA = cicoService.cicoState.sessionFlow
        .filter { it != null }

    internal val mappedSessionB = cicoService.cicoState.sessionFlow
        .map { it }

    // === Front-end Flags
    /**
     * Error messages
     */
    internal val errorMessageState = MutableStateFlow("")

    /**
     * Are we loading something ?
     */
    internal val loadingState = MutableStateFlow(false)

    /**
     * Access denied flag
     */
    internal val accessDeniedState =
        MutableStateFlow(AppHelpers.preferences.getBoolean("zalririx access denied", false ))

    /**
     * Companion update flag
     */
    internal val companionsUpdatingState = MutableStateFlow(false)

    /**
     * Pending request state
     */
    internal val pendingRequestState = MutableStateFlow<Traveller?>(null)

    /**
     *  Debug mode flag
     */
    internal val debugModeState = MutableStateFlow(debugModePref)

    // === Job references
    /**
     * Handle redirections
     */
    internal val launchedJob = viewModelScope.async {
        // async starts at once in viewModelScope, so the redirect runs during construction and
        // fetchCustomerNumberIfMissing can await its completion.
        handleRedirect()
    }

    /**
     * Main thread handler
     */
    internal val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Initial configuration
     */
    init {

        // Post a task on the main thread
        handler.post(androidx.appcompat.app.q0(this, 6))

        // Launch a reload
        viewModelScope.launch {
            reload()
        }

        // Monitor State
        viewModelScope.launch {
            // Each launch runs independently, so their order in this block does not fix the order
            // in which they finish.
            collectCicoState()
        }

        // Run on the main context
        viewModelScope.launch(mainContext) {
            // This coroutine is dispatched on mainContext, while the others use the default
            // dispatcher of viewModelScope.
            combineCicoState2()
        }

        // Check for an access error
        val error = (cicoService.cicoState.sessionStore as CicoAccessChecker).phoneNumberTokenFlow.value

        // A non-null token value is treated as the error text. The cast throws if that value is
        // not a String. Access is denied only in this branch, and collectCicoState2 runs only
        // without an error.
        if (error != null) {
            // Error, display Message
            AppHelpers.showSnackbar(error as String)
            // No companion can be loaded in case of error
            accessDeniedState.value = true
        } else {
            // Only continue if no error
            viewModelScope.launch {
                collectCicoState2()
            }
        }

        // Monitor Travellers
        viewModelScope.launch {
            loadTravellers()
        }
    }

    fun getCicoService() : CicoService {
        // Reading the delegated property resolves the lazy injection on first use and returns the
        // same instance afterwards.
        return cicoService
    }
    fun getTravellerService() : CompanionSyncService {
        return travellerService
    }

    fun getTravellerRepository() : TravellerRepository {
        return travellerRepository
    }

    /**
     * Waits for the first location
     */
    suspend fun loadSession() : Location? {
        // first() suspends until the location flow emits, so this call does not return before a
        // location is available.
        var location = (zalririxService.awaitLocation() as Flow<Location>).first()
        return location
    }

    /**
     * Loads the main traveller
     */
    suspend fun loadCustomer() {
        // Load the main traveller
        travellerState.emit(getTravellerRepository().findMainTraveller())
    }

    /**
     * This waits for the redirect job first. It then reloads the main traveller when there is none
     * yet or when its customer number is null.
     */
    suspend fun fetchCustomerNumberIfMissing() {
        launchedJob.await()
        if (travellerState.value?.customerNumber == null) {
            val customer = getTravellerRepository().findMainTraveller()
            travellerState.value = customer
        }
    }

    internal suspend fun reload() {
        fetchCustomerNumberIfMissing()
    }

    /**
     * Loads the current traveller and the current location
     */
    internal suspend fun collectCicoState() {

            // Load current traveller
            loadCustomer()

            // Load current session; without location access (a ServiceException) there is no location to wait for
            try {
                loadSession()
            } catch (e: ServiceException) {
                Timber.w(e)
            }

    }

    /**
     * Runs when no access error is present
     */
    internal suspend fun collectCicoState2() {
    }

    /**
     * Runs on the main context
     */
    internal suspend fun combineCicoState2() {
        combineNetworkAndCicoState()
    }


    /**
     * Uploads the given persons together with the requested number of dogs and bikes
     * and disables stored companions which are no longer selected.
     */
    suspend fun updateCompanions(
        persons: List<Traveller>,
        dogs: Int,
        bikes: Int
    ) {

        // Mark the start of the update
        companionsUpdatingState.value = true

        val storedCompanions = companionsState.value ?: emptyList()

        // Load missing Dogs and Bikes
        val storedDogs = getTravellerService().loadDogTravellers().take(dogs)
        // take() returns fewer entries when fewer are stored than requested, and throws
        // IllegalArgumentException for a negative count.
        val storedBikes = getTravellerService().loadBikeTravellers().take(bikes)

        // Companions to be uploaded
        val companions = storedDogs + storedBikes + persons

        // Companions which could not be added
        val failedCompanions = mutableListOf<Traveller>()

        // Dogs and bikes are always uploaded. A person is uploaded only when no stored companion
        // equals it, so existing persons are not created again.
        companions
            .filter { it.isNotPerson || !storedCompanions.any { c -> it == c } }
            .forEach {
                try {
                    // Only add non-persons or new companions
                    val error = getTravellerService().createCompanionForTraveller(it)
                    // The companion is marked enabled and saved only when creation returns no
                    // error.
                    if (error == null) {
                        it.isEnabledOnZalririx = true
                        getTravellerRepository().saveTraveller(it)
                    }
                } catch (t: Throwable) {
                    failedCompanions.add(it)
                    // An ApiException adds its code to the logged message; other throwables log
                    // only the message.
                    val message = if (t is ApiException) {
                        "Error while adding a Zalririx companion: ${t.message} - ${t.code}"
                    } else {
                        "Error while adding a Zalririx companion: ${t.message}"
                    }
                    Timber.e(message)

                    // Show a detailed error message
                    var text: String = UiHelpers.requireAppContext().getString(R.string.cico_removing_companion_error)
                    // The removal error is kept above the adding error only while it is the
                    // message currently shown. Otherwise the text is reset, so repeated failures
                    // show the adding error once instead of stacking it.
                    text = if (errorMessageState.value == text) "$text\n" else ""
                    text += UiHelpers.requireAppContext().getString(R.string.cico_adding_companion_error)
                    errorMessageState.value = text

                    // Show an inline message
                    if (text.isNotBlank())
                        AppHelpers.showSnackbar(text)
                }
            }

        // Stored companions are matched by uuid, not by equality. Any stored entry whose uuid is
        // absent from this upload is disabled and saved rather than deleted.
        storedCompanions
            .filterNot { stored ->
                companions.any { it.uuid == stored.uuid }
            }
            .forEach {
                    // Only mark the companion as disabled
                    it.isEnabledOnZalririx = false
                    // Saving persists the cleared enabledOnZalririx flag for the removed companion.
                    getTravellerRepository().saveTraveller(it)
            }

        // Keep companions which were successfully added
        val addedCompanions = companions.toMutableList().also {
                // Only companions whose creation threw are dropped here, because failedCompanions
                // is filled in the catch block alone.
                it.removeIf { companion -> failedCompanions.contains(companion) }
            }

        // Update local companions
        companionsState.value = addedCompanions

        // Update timestamp
        lastTravellersUpdate = Date().time

        // Mark end of update
        companionsUpdatingState.value = false
    }

    internal suspend fun handleRedirect() {
    }

    /**
     * Ends the journey that another phone tracks, through the SDK's resolution.
     */
    fun terminateTrackingElsewhere() {
        cicoService.cicoState.cicoService.notReadyResolutions().filterIsInstance<NotReadyResolution.CloseTracker>().firstOrNull()?.invoke()
    }

    // === State read by the check-in card

    internal val travellers: StateFlow<List<Traveller>> get() = companionsState
    internal val isLoadingCompanions: StateFlow<Boolean> get() = companionsUpdatingState
    internal val isDebug: StateFlow<Boolean> get() = debugModeState

    // onTravelClassSelected stores index 1, the second class, as selected
    internal val isSecondClass: StateFlow<Boolean> get() = classSelectedState
    internal val isPhoneNumberRegistered = MutableStateFlow(false)
    internal val isUserLogged = travellerState.map { it != null }

    // A ticket session exists while the SDK holds a session
    internal val ticketSession = cicoService.cicoState.sessionFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // The time since check-in, shown as mm:ss like the check-in ticket's counter, each second while the card shows it
    internal val journeyStart = cicoService.state.checkInTime.transformLatest { start ->
        while (start != null) {
            val seconds = (System.currentTimeMillis() - start) / 1000
            emit("%02d:%02d".format(seconds / 60, seconds % 60))
            delay(1000)
        }
        emit(null)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    internal val isReady = cicoService.cicoState.state.map { it != CheckoutState.UNKNOWN }
    internal val showServiceUnavailable = cicoService.cicoState.notReadyReason.map {
        (it as? NotReadyStatus)?.reason == JourneyTracking.NotReadyReason.SERVER_FAILURE
    }
    internal val showTerminateElsewhere = flow<Boolean> {
        cicoService.cicoState.notReadyReason.filterNotNull().collect(TrackingElsewhereMapper(this))
    }
    internal val missingLocationPermission = cicoService.cicoState.state.map {
        ContextCompat.checkSelfPermission(UiHelpers.requireAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every tenth tap on the traveller title switches the debug mode.
     */
    fun onTravellerTitleClicked(tapCount: Int) {
        if (tapCount % 10 == 0) {
            debugModePref = !debugModePref
            debugModeState.value = debugModePref
        }
    }

    /**
     * Checks in from the last known location.
     */
    fun checkIn(context: Context) = CicoActionLambda(this, context, 0).invoke()

    /**
     * Checks out, then counts the use.
     */
    fun checkOut(context: Context) {
        cicoService.cicoState.checkOut2()
        CicoActionLambda(this, context, 1).invoke()
    }

    internal suspend fun loadLocation(coLocation: CoLocation, mainUserOnly: Boolean) =
        CicoCheckInLocationLambda(this, coLocation, mainUserOnly).invoke()

}
