package ch.mnc.zvv.oneapp.business.common

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getBackgroundContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.launchPayment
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
import java.util.concurrent.Executors

abstract class AbstractActivity : DataBindingActivity() {

    val selectedPaymentMethod = MutableLiveData<PaymentMethod>()

    abstract val vm: OrderPaymentViewModel

    /**
     * Führt den Preorder mit der gewählten Zahlungsart aus
     */
    private suspend fun requestPreorder(method: PaymentMethod?) {
        // A null response ends the flow; only the loading flag is cleared, on the main thread
        // because it is set through value.
        val response = vm.preorder(vm.productType, method, vm.order)
        if (response == null) {
            withContext(Dispatchers.Main) {
                vm.isLoading.value = false
            }
            return
        }
        // A zero total hands the preorder on directly; any other total goes through payment first,
        // whose callback continues the same way.
        if (vm.totalPrice == 0) {
            withContext(Dispatchers.Main) {
                onPreorderReceived(response)
            }
        } else {
            val price = vm.totalPrice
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
        if (vm.totalPrice <= 0) {
            trackJob(
                lifecycleScope.launchWithProgress(
                    block = { requestPreorder(null) },
                    onError = { },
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
     * Zeigt die Auswahl der Zahlungsart an
     */
    suspend fun validateAndCheckout() {
        // Sets value directly, so this must run on the main thread.
        vm.isLoading.value = true
        val viewModel = vm

        // HTAplus ist nur bei Tickets ohne ausgeschlossene Produkte und ohne weitere Personen möglich
        val isHtaPlusEligible = if (viewModel.productType == ProductType2.TICKET) {
            viewModel.offers.none { offer -> offer.productNumber in HTA_PLUS_EXCLUDED_PRODUCTS } &&
                (viewModel.travellerOffers.value ?: emptyList()).none { offer ->
                    offer.traveller.type == TravellerType.PERSON && !offer.traveller.isMain
                }
        } else {
            false
        }
        val isAbo = vm.productType == ProductType2.ABO
        ErrorCodes.show(
            this,
            isHtaPlusEligible,
            isAbo,
            { method: PaymentMethod -> selectedPaymentMethod.value = method },
            { }
        )
        vm.isLoading.value = false
    }

    /**
     * Fragt bei aktiver Biometrie oder vorhandenem Kunden zuerst nach,
     * sonst wird direkt mit [startOrder] weitergeleitet
     */
    fun ensureAuthenticated() {
        // With biometrics on, the order starts only after successful authentication. startOrder
        // moves to the main dispatcher itself, so it can be called from the executor thread.
        if (vm.isBiometricEnabled) {
            val prompt = BiometricPrompt(
                this,
                Executors.newSingleThreadExecutor(),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        startOrder()
                    }
                }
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
        if (vm.customer != null) {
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
            onTicketsLoaded(response, vm.fetchTickets(response))
        }
    }

    abstract suspend fun onTicketsLoaded(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse)

    final override fun onResume() {
        super.onResume()
        // Removing first keeps a single observer however often the activity resumes.
        vm.preorderResult.removeObservers(this)
        vm.preorderResult.observe(this) { response ->
            onPreorderReceived(response)
        }
    }
}
