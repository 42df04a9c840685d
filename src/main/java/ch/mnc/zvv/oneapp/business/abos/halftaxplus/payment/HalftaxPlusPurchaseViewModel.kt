package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.signPreorderStatus
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import di.getFromKoin
import di.lazyInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.network.ApiClient

/**
 * Buys the offer by preordering a contract with a saved payment method, paying it in the payment
 * sheet, and then signalling the contract paid.
 */
class HalftaxPlusPurchaseViewModel(val offer: HtaPlusContractOffer) : ViewModel() {

    val paymentRepository = lazyInject<TravellerRepository>()
    val authHelper = lazyInject<AuthClient>()
    val contractRepository = lazyInject<LeistungRepository>()

    val selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    val termsUrl = MutableStateFlow<String?>(null)
    val isLoading = MutableStateFlow<Boolean>(false)
    val pendingPayment = MutableStateFlow<PreorderContractResponse?>(null)

    // The summary screen shows the offer for the main traveller.
    val selectedTraveller = MutableStateFlow<Traveller?>(null)
    val summary: StateFlow<HtaPlusContractOffer?> = MutableStateFlow(offer)

    init {
        viewModelScope.launch { selectedTraveller.value = paymentRepository.value.findMainTraveller() }
        viewModelScope.launch {
            selectedPaymentMethod
                .filterNotNull()
                .collectLatest { }
        }
    }

    fun startPayment(
        activity: BaseActivity,
        paymentMethod: PaymentMethod,
        onSuccess: () -> Unit,
        resumeDelay: Long,
    ) {
        // Set before launching so progress shows at once. An error clears it (navigateNone), a paid
        // contract once its signal passes (PreorderSignalCoroutine).
        isLoading.value = true

        val aliasPaymentMethod = paymentMethod.aliasPaymentMethod

        // Preorders the contract with the saved method and pays it in the payment sheet; resumeDelay
        // is the wait before a retry of a preorder that finds no contract to pay yet.
        viewModelScope.launch(getMainContext()) {
            preorderRetry(this@HalftaxPlusPurchaseViewModel, aliasPaymentMethod, activity, onSuccess, resumeDelay, paymentMethod)
        }
    }

    /** Shows a failed preorder's message (or the general error) on the Offers tab at home. */
    var navigateNone: ((BaseActivity, String?) -> Unit)? = { activity, message ->
        recordHalftaxPurchase(Result.failure(IllegalStateException(message ?: activity.getString(R.string.error))))
    }

    /**
     * After the payment sheet: signals the contract paid, retrying while its payment is not yet
     * authorized (PreorderSignalCoroutine). Without a token nothing is signalled.
     */
    fun checkAuthorizationPending(response: PreorderContractResponse, token: String?, onSuccess: () -> Unit, nextDelayDuration: Long) {
        token ?: return recordHalftaxPurchase(Result.failure(IllegalStateException("no token")))
        appScope.launch(getMainContext()) { PreorderSignalCoroutine(response, token, this@HalftaxPlusPurchaseViewModel, onSuccess, nextDelayDuration) }
    }

    /** The preorder that the payment of transactionId pays: the one this purchase is waiting for. */
    fun getPreorderResult(token: String, transactionId: String, onResult: (PreorderContractResponse) -> Unit) {
        pendingPayment.value?.let(onResult) ?: recordHalftaxPurchase(Result.failure(IllegalStateException("no preorder for $transactionId")))
    }

    /** A failed purchase stops the progress and ends the flow at home with its message. */
    fun recordHalftaxPurchase(result: Result<Any?>) {
        result.onFailure {
            isLoading.value = false
            eventFlow.tryEmit(PurchaseEvents.Error(it))
        }
    }

    /**
     * A null token launches nothing and leaves isLoading true. This function returns once signing
     * is launched, not when it finishes.
     */
    suspend fun submitPreorder(response: PreorderContractResponse, onSuccess: () -> Unit) {
        isLoading.value = true
        val token = authHelper.value.awaitReady()
        // Without a token nothing is submitted
        if (token != null) {
            val signDelay = 1000L
            // Runs on appScope instead of viewModelScope. With resumeDelay 2000 ms, signing starts
            // about 3000 ms after the browser opens.
            appScope.launch(getMainContext()) {
                delay(signDelay)
                // On success the LeistungRepository cache is cleared before onSuccess runs.
                response.signPreorderStatus(ApiClient.getApi(), token).fold(
                    onSuccess = {
                        contractRepository.value.clearCache()
                        isLoading.value = false
                        onSuccess()
                    },
                    onFailure = {
                        isLoading.value = false
                    }
                )
            }
        }
    }

    /**
     * Null when settings, their urls map or the "termsEtickets" key is missing.
     */
    suspend fun fetchTermsUrl(): String? {
        val settingsLoader = getFromKoin<SettingsRepository>()
        val settings: Settings? = settingsLoader.getSettings()
        return settings?.urls?.get("termsEtickets")
    }

    private val eventFlow = MutableSharedFlow<PurchaseEvents>(extraBufferCapacity = 8)

    /** The summary screen's one-off events. */
    val events: SharedFlow<PurchaseEvents> = eventFlow

    /**
     * Runs onToken with a valid SwissPass token. Without one nothing is paid: the screen that
     * asked gets an error event.
     */
    fun requireValidToken(navigation: BaseActivity, onToken: (String) -> Unit) {
        viewModelScope.launch(getMainContext()) {
            val token = authHelper.value.awaitReady()
            if (token != null) {
                onToken(token)
            } else {
                eventFlow.emit(PurchaseEvents.Error(IllegalStateException(navigation.getString(R.string.login_title))))
            }
        }
    }

    /**
     * The remark goes with the offer as its user information to the payment screen, which shows
     * it. The Api has no separate call for it, so authorization only proves the sign-in here.
     */
    fun createPaymentInformation(
        authorization: String,
        remark: String,
        successDelegate: () -> Unit,
        errorDelegate: (Throwable) -> Unit,
    ) {
        runCatching { navigateToPayment(offer.copy(userInformation = remark)) }
            .fold(onSuccess = { successDelegate() }, onFailure = errorDelegate)
    }

    /** Asks the summary screen for the payment of the offer (PurchaseEvents.PaymentInfo). */
    fun navigateToPayment(payOffer: HtaPlusContractOffer = offer) {
        eventFlow.tryEmit(PurchaseEvents.PaymentInfo(payOffer))
    }
}
