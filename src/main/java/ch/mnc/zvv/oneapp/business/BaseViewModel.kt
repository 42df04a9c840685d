/*
 * Serves as the abstract base for screen view models. It resolves repositories and services lazily
 * through Koin, exposes them through getters, and holds traveller display state in LiveData. Two
 * coroutines start in viewModelScope during construction, one kept as the ready job, and both end
 * when the view model is cleared. loadTravellerDetails and loadTravellerState read the main
 * traveller from the traveller repository and publish the name, the initials, the SwissPass flag
 * or the traveller itself. The phone number, token, biometric flag and main user password are read
 * and written through preference delegates.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService as CicoPaymentViewModel
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UserMode
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.CacheObserver
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.ErrorCodes
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.RepositoryPlaceholder
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Subclasses inherit every repository getter; only the ticketRepository and changeListener getters
 * are open to override.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    /**
     * Holds the main traveller after [loadTravellerState]; `null` if there is none.
     */
    val loadResult = MutableLiveData<Traveller?>()
    val permissionRequester = com.markodevcic.peko.PermissionRequester()
    val travellers = MyObservableArrayList<Traveller>()

    /**
     * Each holder is a Koin Lazy, so its dependency is resolved on the first read of its value,
     * which the getters at the end of the class perform for most holders.
     */
    private val travellerRepositoryHolder = KoinJavaComponent.inject<TravellerRepository>(TravellerRepository::class.java)
    private val preferencesRepositoryHolder = KoinJavaComponent.inject<LocalTicketRepository>(LocalTicketRepository::class.java)
    private val ticketRepositoryHolder = KoinJavaComponent.inject<TicketRepository>(TicketRepository::class.java)
    private val multicardRepositoryHolder = KoinJavaComponent.inject<MulticardRepository>(MulticardRepository::class.java)
    private val settingsRepositoryHolder = KoinJavaComponent.inject<SettingsRepository>(SettingsRepository::class.java)
    private val stopRepositoryHolder = KoinJavaComponent.inject<StopRepository>(StopRepository::class.java)
    private val tripRepositoryHolder = KoinJavaComponent.inject<TripRepository>(TripRepository::class.java)

    val errorCodesHolder = KoinJavaComponent.inject<ErrorCodes>(ErrorCodes::class.java)

    val kurzstreckeRepositoryHolder = KoinJavaComponent.inject<KurzstreckeRepository>(KurzstreckeRepository::class.java)

    val hafasRepositoryHolder = KoinJavaComponent.inject<HafasRepository>(HafasRepository::class.java)

    private val cacheObserverHolder = KoinJavaComponent.inject<CacheObserver>(CacheObserver::class.java)

    init {
        KoinJavaComponent.inject<HafasFavoriteRepository>(HafasFavoriteRepository::class.java)
    }

    private val changeListenerHolder = KoinJavaComponent.inject<ChangeListener>(ChangeListener::class.java)
    private val repositoryPlaceholderHolder = KoinJavaComponent.inject<RepositoryPlaceholder>(RepositoryPlaceholder::class.java)
    private val userProfileRepositoryHolder = KoinJavaComponent.inject<UserProfileRepository>(UserProfileRepository::class.java)
    private val aboPushNotificationRepositoryHolder = KoinJavaComponent.inject<AboPushNotificationRepository>(AboPushNotificationRepository::class.java)
    private val usedPlaceRepositoryHolder = KoinJavaComponent.inject<UsedPlaceRepository>(UsedPlaceRepository::class.java)
    val leistungRepositoryHolder = KoinJavaComponent.inject<LeistungRepository>(LeistungRepository::class.java)
    val cicoPaymentViewModelHolder = KoinJavaComponent.inject<CicoPaymentViewModel>(CicoPaymentViewModel::class.java)

    val swissPassSessionHolder = KoinJavaComponent.inject<SwissPassSession>(SwissPassSession::class.java)

    /**
     * async starts right away when the view model is constructed and runs in viewModelScope, so it
     * is cancelled when the view model is cleared; ready exposes it only as a Job, so callers can
     * join it or check completion but cannot read a result.
     */
    private val loadTravellerJob = viewModelScope.async {
        SuspendRunContinuation()
    }

    /** Completes once the main traveller is loaded. */
    val ready: kotlinx.coroutines.Job
        get() = loadTravellerJob

    /**
     * These stay empty until loadTravellerDetails finds a main traveller, and a later call that
     * finds none does not clear them.
     */
    val travellerFullName = MutableLiveData("")
    val travellerInitials = MutableLiveData("")

    /**
     * Whether the traveller is connected to swisspass/spm or not.
     */
    val swissPassWithSpm = MutableLiveData(false)

    /**
     * Property initialisers and init blocks run in declaration order, so this coroutine is
     * launched after loadTravellerJob; the two run independently and both stop when viewModelScope
     * is cancelled.
     */
    init {
        viewModelScope.launch {
            CollectFlowContinuation()
        }
    }

    /**
     * Save/messaging settings
     */
    val registeredPhoneNumberState = StringPreference("registered phone number", null)
    /**
     * Reads and writes pass through registeredPhoneNumberState, so clearing assigns null through
     * that delegate.
     */
    private var registeredPhoneNumber by registeredPhoneNumberState
    fun clearRegisteredPhoneNumber() {
        registeredPhoneNumber = null
    }

    val phoneNumberTokenState = StringPreference("phone number token", null)
    /**
     * Backs pushRegistrationId; clearPhoneNumberToken writes null through phoneNumberTokenState.
     */
    private var phoneNumberToken by phoneNumberTokenState
    fun clearPhoneNumberToken() {
        phoneNumberToken = null
    }

    /**
     * Read-only alias for mainUserPassword; the getter reads the delegate on each access rather
     * than keeping a copy.
     */
    val mainUserPassword2: String?
        get() = mainUserPassword

    /**
     * Save/biometric settings
     */
    val biometricState = BooleanPreference("biometric", false)
    /**
     * Public read/write view of biometricState, which is created with false as its second
     * argument.
     */
    var biometric by biometricState

    private val mainUserPasswordState = StringPreference("main user password", null)
    /**
     * Public read/write through mainUserPasswordState; mainUserPassword2 returns the same value.
     */
    var mainUserPassword by mainUserPasswordState

    /**
     * Update the [travellerFullName], [travellerInitials] and [swissPassWithSpm] values.
     */
    suspend fun loadTravellerDetails(
        mode: SwissPassMode,
        callback: (() -> Unit)?,
    ) {
        // LiveData.value may only be set on the main thread, so this must run in a main-thread
        // coroutine. With no main traveller, the name and initials keep their previous values, but
        // swissPassWithSpm is still updated and the callback still runs.
        val mainTraveller = travellerRepository.findMainTraveller()

        if (mainTraveller != null) {
            // Get the traveller's fullname.
            travellerFullName.value = mainTraveller.fullname

            // Build the initials.
            val firstInitial = mainTraveller.firstname.firstOrNull()?.toString()?.uppercase() ?: ""
            // Initials take the first character of each name, uppercased: "anna" and "meier" give
            // "AM", and an empty last name gives just "A".
            val lastInitial = mainTraveller.lastname.firstOrNull()?.toString()?.uppercase() ?: ""
            travellerInitials.value = firstInitial + lastInitial
        }

        // Switch the `swissPassWithSpm` value.
        swissPassWithSpm.value = (mode == SwissPassMode.WITH_SWISSPASS_AND_SPM)

        // Done.
        callback?.invoke()
    }

    /**
     * Each login state change updates the traveller's name, initials and SwissPass flag.
     */
    suspend fun onLoginStateChanged(state: SwissPassMode) = loadTravellerDetails(state, null)

    /**
     * Returns the repository's user mode without updating any LiveData.
     */
    @Suppress("UnusedPrivateMember")
    suspend fun fetchTraveller(): UserMode = travellerRepository.getUserMode()

    /**
     * Loads the main traveller into [loadResult].
     */
    suspend fun loadTravellerState() {
        // Publishes null when there is no main traveller, so observers also see that case; like
        // loadTravellerDetails, this must run on the main thread.
        val mainTraveller = travellerRepository.findMainTraveller()
        loadResult.value = mainTraveller
    }

    /**
     * Each getter resolves its Koin holder on first access and returns the same instance
     * afterwards.
     */
    val travellerRepository: TravellerRepository
        get() = travellerRepositoryHolder.value

    val preferencesRepository: LocalTicketRepository
        get() = preferencesRepositoryHolder.value

    /**
     * Open so a subclass can substitute the repository; ticketRepository() below returns this
     * property, so it follows any override.
     */
    open val ticketRepository: TicketRepository
        get() = ticketRepositoryHolder.value

    fun ticketRepository(): TicketRepository = ticketRepository

    /**
     * Resolves the string through the application's resources, spreading formatArgs into the
     * format arguments.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        getApplication<Application>().getString(resId, *formatArgs)

    /** The phone number token, sent along when tickets are fetched for this device. */
    val pushRegistrationId: String?
        get() = phoneNumberToken

    val multicardRepository: MulticardRepository
        get() = multicardRepositoryHolder.value

    /**
     * Open, like ticketRepository, so subclasses can supply their own listener.
     */
    open val changeListener: ChangeListener
        get() = changeListenerHolder.value

    val settingsRepository: SettingsRepository
        get() = settingsRepositoryHolder.value

    val stopRepository: StopRepository
        get() = stopRepositoryHolder.value

    val tripRepository: TripRepository
        get() = tripRepositoryHolder.value

    val usedPlaceRepository: UsedPlaceRepository
        get() = usedPlaceRepositoryHolder.value

    val userProfileRepository: UserProfileRepository
        get() = userProfileRepositoryHolder.value

    val hafasRepository: HafasRepository
        get() = hafasRepositoryHolder.value

    val leistungRepository: LeistungRepository
        get() = leistungRepositoryHolder.value

    val cicoPaymentViewModel: CicoPaymentViewModel
        get() = cicoPaymentViewModelHolder.value
}
