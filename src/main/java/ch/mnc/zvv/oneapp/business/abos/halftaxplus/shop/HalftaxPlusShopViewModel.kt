/*
 * View model behind the Halbtax Plus shop screen: it exposes read-only flows for the traveller,
 * the chosen offer, the contact number, the start date and the screen state in stateFlow. The init
 * block loads the SwissPass link and the user first, then checks the contact number. A missing
 * number moves the state to ShopSelectionState.THIRD; a present one triggers reloadOffers, which
 * fetches offers for the chosen start date. Each result or mapped error replaces the state, and
 * one error case falls back to the cached balance store.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.requireAppResources
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatPhoneNumber
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.lazyInject
import app.network.ApiClient
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class HalftaxPlusShopViewModel : ViewModel() {

    val offerFlow = MutableStateFlow<HtaPlusContractOffer?>(null)

    internal val travellerFlow = MutableStateFlow<Traveller?>(null)
    private val planState: Lazy<HalftaxPlusBalanceStore> = lazyInject()
    internal val contractRepository: Lazy<TravellerRepository> = lazyInject()
    private val balanceRepository: Lazy<LeistungRepository> = lazyInject()
    private val servicesState: Lazy<SwissPassSessionHelper> = lazyInject()
    private val tokenProvider: Lazy<SwissPassSession> = lazyInject()
    private val contactPhoneFlow = MutableStateFlow<String?>(null)
    /**
     * Assigned in init to ShopSelectionState.SECOND, then replaced by every load result, error
     * mapping or contact check.
     */
    val stateFlow: MutableStateFlow<ShopSelectionBase>

    // Validity date defaults to tomorrow
    val validityDateFlow: MutableStateFlow<Calendar> = MutableStateFlow(currentCalendar().apply { add(Calendar.DAY_OF_YEAR, 1) })

    internal val pendingFlow = MutableStateFlow<Any?>(null)

    // What the shop screen collects (ActivityComposeLambda case 7).
    val traveller: StateFlow<Traveller?> get() = travellerFlow
    val selection: StateFlow<ShopSelectionBase> get() = stateFlow
    val contractOffer: StateFlow<HtaPlusContractOffer?> get() = offerFlow
    val infoText: StateFlow<String?> get() = contactPhoneFlow
    val startDate: StateFlow<Calendar> get() = validityDateFlow
    val hintText: StateFlow<Any?> get() = pendingFlow

    internal val userRepository: Lazy<SettingsRepository> = lazyInject()

    init {
        stateFlow = MutableStateFlow(ShopSelectionState.SECOND)
        // Order matters here: checkContactPhone reads servicesState.currentUser, so it only runs
        // after fetchSwisspassUrl and loadUserInfo have finished in this coroutine.
        viewModelScope.launch {
            fetchSwisspassUrl()
            tokenProvider.value.loadUserInfo()
            viewModelScope.launch {
                checkContactPhone()
            }
        }
    }

    /**
     * The state is reset at once and earlier launches are not cancelled, so if the date changes
     * twice quickly, whichever request finishes last sets the state.
     */
    fun reloadOffers() {
        stateFlow.value = ShopSelectionState.SECOND
        viewModelScope.launch {
            loadContractOffers()
        }
    }

    private suspend fun loadContractOffers() {
        // Without a token the method returns quietly and the state stays at
        // ShopSelectionState.SECOND.
        val token = tokenProvider.value.awaitReady() ?: return
        try {
            // A null response or null entries collapse to an empty list, which gives
            // Offers(emptyList()) and a null offerFlow.
            val offers = ApiClient.getApi().createNovaHtaPlusContractOffers(
                formatTechnicalDate(validityDateFlow.value.timeInMillis),
                token,
                "sbb"
            ).orEmpty().filterNotNull()
            offerFlow.value = offers.firstOrNull()

            // Only the first offer is checked: for [signed, unsigned] the screen shows SignedOffer
            // of the signed one.
            if (offers.firstOrNull()?.alreadySigned == true) {
                stateFlow.value = SignedOffer(offers.first())
            } else {
                stateFlow.value = Offers(offers)
            }
        } catch (throwable: Exception) {
            val errorResult = ApiClient.mapToErrorResult(throwable)
            stateFlow.value =
                when (errorResult?.let { AppUtils2.getErrorType(it) }.let { key -> ShopErrorType.entries.firstOrNull { it.key == key } }) {
                    ShopErrorType.NO_PLAN_AVAILABLE -> ErrorState(
                        title = requireAppResources().getString(R.string.halbtax_plus_no_offer_title),
                        message = requireAppResources().getString(R.string.halbtax_plus_no_offer_message)
                    )

                    ShopErrorType.PHONE_NUMBER_NOT_VALIDATED -> {
                        ShopSelectionState.THIRD
                    }

                    ShopErrorType.PHONE_NUMBER_NOT_AVAILABLE -> {
                        ShopSelectionState.FIRST
                    }

                    ShopErrorType.INVALID_BIRTHDAY -> {
                        ShopSelectionState.THIRD
                    }

                    ShopErrorType.FOREIGN_LOCALE -> {
                        // The cached htas decide the state. If the cache is empty, balances are
                        // loaded in the background and ShopSelectionState.SECOND is shown
                        // meanwhile.
                        val htas = planState.value.htas
                        if (htas.isEmpty()) {
                            viewModelScope.launch {
                                loadBalanceInfo()
                            }
                            ShopSelectionState.SECOND
                        } else {
                            val htaPlus = htas.first()
                            if (htaPlus.availableAsPaymentMethod)
                                ActivatedContract(htaPlus = htaPlus)
                            else
                                PaidContract(htaPlus = htaPlus)
                        }
                    }

                    else -> {
                        // The message may be null when the throwable maps to no error result.
                        ErrorState(errorResult?.let { AppUtils2.getErrorMessage(it) }, title = null)
                    }
                }
        }
    }

    private suspend fun loadBalanceInfo() {
        // With no traveller or technical id, the method returns and leaves the state unchanged.
        val technicalId =
            travellerFlow.value?.technicalId ?: return
        try {
            // The returned value is not read. The state comes from planState.htas afterwards, and
            // an empty list there yields a server_failure ErrorState.
            balanceRepository.value.getLeistungen(technicalId)
            val htaPlus = planState.value.htas.firstOrNull()
            stateFlow.value =
                htaPlus?.let {
                    if (it.availableAsPaymentMethod)
                        ActivatedContract(htaPlus = it)
                    else
                        PaidContract(htaPlus = it)
                } ?: ErrorState(
                    requireAppResources().getString(R.string.server_failure),
                    title = null
                )
        } catch (throwable: Exception) {
            stateFlow.value = ErrorState(
                ApiClient.mapToErrorResult(throwable)?.let { AppUtils2.getErrorMessage(it) }, title = null
            )
        }
    }

    /** Loads the main traveller and the SwissPass link the shop shows, then checks the contact number again. */
    suspend fun init() {
        fetchSwisspassUrl()
        checkAndUpdateContactPhone()
        checkContactPhone()
    }

    /** Reloads the user and takes over a contact number entered meanwhile. */
    suspend fun checkAndUpdateContactPhone() {
        tokenProvider.value.loadUserInfo()
        servicesState.value.currentUser?.contactMobilePhoneNumber?.let { contactPhoneFlow.value = it.formatPhoneNumber() }
    }

    /**
     * A null number sends the user to ShopSelectionState.THIRD. Otherwise the number is formatted
     * for display and offers are reloaded.
     */
    private suspend fun checkContactPhone() {
        val phoneNumber = servicesState.value.currentUser?.contactMobilePhoneNumber
        if (phoneNumber == null) {
            stateFlow.value = ShopSelectionState.THIRD
        } else {
            contactPhoneFlow.value = phoneNumber.formatPhoneNumber()
            reloadOffers()
        }
    }

    /**
     * Cancellation is rethrown so the launching job can be cancelled normally. Other failures show
     * a snackbar with the mapped message, or a generic retry text if there is none.
     */
    suspend fun openContractDocument(offer: HtaPlusContractOffer, context: Context) {
        try {
            // A missing token ends the call without a snackbar or browser launch.
            val token = tokenProvider.value.awaitReady() ?: return
            val contractDocumentLink = ApiClient.getApi().getContractDocumentLink(offer.id, token, "sbb")
                .link
            context.openInBrowser(contractDocumentLink)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            val message = ApiClient.mapToErrorResult(throwable)?.let { AppUtils2.getErrorMessage(it) }
            if (message != null) AppHelpers.showSnackbar(message) else AppHelpers.showSnackbarRes(R.string.unknown_error_retry_or_contact_zvv)
        }
    }


}
