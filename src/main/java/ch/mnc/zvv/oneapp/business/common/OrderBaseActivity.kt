package ch.mnc.zvv.oneapp.business.common

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BiometricActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getDefaultContext as getBackgroundContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.payUsingPreorderCoroutine as launchPayment
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HTA_PLUS_EXCLUDED_PRODUCTS
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TravellerType
import dialogs.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat

abstract class OrderBaseActivity : BiometricActivity() {

    val selectedPaymentMethod = MutableLiveData<PaymentMethod>()

    /**
     * The selected payment method, under the name that the order-flow helpers use.
     */
    val resultLiveData get() = selectedPaymentMethod

    abstract val viewModel: OrderPaymentViewModel

    val pleaseWaitSpinner by lazy { PleaseWaitSpinner(this) }

    private val vm: OrderPaymentViewModel get() = viewModel

    /**
     * Führt den Preorder mit der gewählten Zahlungsart aus
     */
    private suspend fun requestPreorder(method: PaymentMethod?) {
        // A null response ends the flow; only the loading flag is cleared, on the main thread
        // because it is set through value.
        val response = vm.buildPaymentRequest(vm.productType(), method, vm.order) as PreorderResponse?
        if (response == null) {
            withContext(Dispatchers.Main) {
                vm.isLoading.value = false
            }
            return
        }
        // A total of zero or less hands the preorder on directly; any other total goes through payment first,
        // whose callback continues the same way.
        if (vm.remainingAmount() <= 0) {
            withContext(Dispatchers.Main) {
                onPreorderReceived(response)
            }
        } else {
            val price = vm.remainingAmount()
            val saleFunnel = vm.order.saleFunnel.value
            launchPayment(response, saleFunnel, price) {
                onPreorderReceived(response)
            }
        }
    }

    /**
     * Kostenlose Bestellungen werden direkt ausgeführt, sonst wird zuerst die Zahlungsart gewählt
     */
    private suspend fun startCheckout() {
        // Free orders skip choosing a payment method and preorder with a null method.
        if (vm.remainingAmount() <= 0) {
            showProgressForJob(
                lifecycleScope.launchWithProgress(
                    block = { requestPreorder(null) },
                    onFinish = null,
                    context = getMainContext()
                ),
                null
            )
            return
        }
        validateAndCheckout()
        // Registers one observer only; without this check each checkout would add another, and one
        // selection would start several preorders.
        if (!selectedPaymentMethod.hasActiveObservers()) {
            selectedPaymentMethod.observe(this) { method ->
                lifecycleScope.launch { requestPreorder(method) }
            }
        }
    }

    fun startOrder() {
        lifecycleScope.launch(Dispatchers.Main) {
            startCheckout()
        }
    }

    /**
     * The order start, under the name that the biometric and password callbacks use.
     */
    fun startOrderFlow() = startOrder()

    suspend fun submitPayment(method: PaymentMethod?) = requestPreorder(method)

    /**
     * Zeigt die Auswahl der Zahlungsart an
     */
    suspend fun validateAndCheckout() {
        // Sets value directly, so this must run on the main thread.
        vm.isLoading.value = true
        val viewModel = vm

        // HTAplus ist nur bei Tickets ohne ausgeschlossene Produkte und ohne weitere Personen möglich
        val isHtaPlusEligible = if (viewModel.productType() == ProductType.TICKET) {
            viewModel.novaOffers.none { offer -> offer.productNumber in HTA_PLUS_EXCLUDED_PRODUCTS } &&
                (viewModel.travellerOffers.value ?: emptyList()).none { offer ->
                    offer.traveller.type == TravellerType.PERSON && !offer.traveller.isMain
                }
        } else {
            false
        }
        val isAbo = vm.productType() == ProductType.ABO
        PaymentMethodSelector().selectPaymentMethod(
            this,
            isHtaPlusEligible,
            isAbo,
            { method: PaymentMethod -> selectedPaymentMethod.value = method },
            null
        )
        vm.isLoading.value = false
    }

    /**
     * The buy button and the terms link both lead to the payment: it starts the order flow, after
     * the biometric check where that is on.
     */
    fun showPayment(fromLink: Boolean) = ensureAuthenticated()

    /** The tickets choice of the first-purchase modal, reported as a user action. */
    fun onTicketsClick() = ch.mnc.zvv.oneapp.helpers.AnalyticsTracker.trackUserActionEvent("first purchase tickets")

    /**
     * Asks for a promo code and applies it to the order while a progress is shown.
     */
    open fun onPromoCodeClicked() {
        DialogUtils.showInputDialog(
            this, R.string.abo_purchase_promo_code_popup, getString(R.string.abo_purchase_promo_code),
            callback = { code: String ->
                showProgressForJob(lifecycleScope.launch { vm.submitCode(vm.productType(), code) }, null)
            }
        )
    }

    /**
     * Fragt bei aktiver Biometrie oder vorhandenem Kunden zuerst nach,
     * sonst wird direkt mit [startOrder] weitergeleitet
     */
    fun ensureAuthenticated() {
        // With biometrics on, the order starts only after successful authentication. startOrder
        // moves to the main dispatcher itself, so it can be called from the executor thread.
        if (vm.biometric) {
            val prompt = BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(this),
                BiometricAuthCallback(this, 0)
            )
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_remove_title))
                .setDescription(getString(R.string.biometric_remove_description))
                .setNegativeButtonText(getString(R.string.cancel_button))
                .build()
            prompt.authenticate(promptInfo)
            return
        }
        // A known customer confirms in a dialog first; otherwise the order starts at once.
        if (vm.mainUserPassword2 != null) {
            DialogUtils.showConfirmDialog(this, { startOrder() }, null, null)
            return
        }
        startOrder()
    }

    fun onPreorderReceived(response: PreorderResponse) {
        showProgress()
        // Runs in appScope rather than lifecycleScope, so fetching tickets is not cancelled when
        // this activity is destroyed.
        appScope.launch(getBackgroundContext()) {
            val tickets = vm.awaitAndPoll(response)
            // The progress ends once the tickets are in, or none came (the first commit's preorderResultCoroutine).
            withContext(getMainContext()) { dismissProgress() }
            tickets?.let { handleTicketsResponse(response, it) }
        }
    }

    fun handlePreorder(response: PreorderResponse) = onPreorderReceived(response)

    abstract suspend fun handleTicketsResponse(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse)

    final override fun onResume() {
        super.onResume()
        lifecycleScope.launch { observeWhenLoaded() }
    }

    /**
     * Hands each ready preorder on while the screen is resumed.
     */
    suspend fun observeWhenLoaded() = withContext(Dispatchers.Main) {
        // Removing first keeps a single observer however often the activity resumes.
        vm.preorderResult.removeObservers(this@OrderBaseActivity)
        vm.preorderResult.observe(this@OrderBaseActivity) { response ->
            onPreorderReceived(response)
        }
    }

    companion object {
        @JvmStatic
        suspend fun submitPayment(activity: OrderBaseActivity, method: PaymentMethod?) = activity.requestPreorder(method)

        @JvmStatic
        suspend fun observeWhenLoaded(activity: OrderBaseActivity) = activity.observeWhenLoaded()
    }
}
