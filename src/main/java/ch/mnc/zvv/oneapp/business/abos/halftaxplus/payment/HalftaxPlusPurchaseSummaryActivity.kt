/*
 * Hosts the Halftax Plus purchase summary and turns its outcomes into navigation. When the pay
 * action fires, a valid token is obtained first; the screen then either posts a payment remark or
 * opens the payment step. In parallel, events from the view model are collected for as long as the
 * activity's lifecycleScope lives, and each kind is mapped to a home landing, a dialog or the
 * result flow. showPurchaseResult picks its success text from the REFILL extra and, for refills,
 * starts a balance reload.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import app.ui.helpers.AppTheme
import injection.ServiceLocator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HalftaxPlusPurchaseSummaryActivity : DataBindingActivity() {
    /**
     * Built by Koin from the intent extras; showPurchaseResult later reads REFILL from the same
     * extras.
     */
    val viewModel: HalftaxPlusPurchaseViewModel by viewModel { parametersOf(intent.extras) }

    override fun getScreenTitle(): String = getString(R.string.abo_options_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            AppTheme {
                HalftaxPlusPurchase(
                    purchaseViewModel = viewModel,
                    onBasket = { },
                    openPaymentWithInformation = { shouldProvideInfo, information ->
                        viewModel.requireValidToken(navigation = this@HalftaxPlusPurchaseSummaryActivity) { token ->
                            if (shouldProvideInfo && information != null) {
                                // This branch runs only when the caller asks for information and
                                // supplies non-null text, which is sent as the remark under the
                                // fresh token. Any error lands on home tab 2 with success=false
                                // and the error's message.
                                viewModel.createPaymentInformation(
                                    authorization = token,
                                    remark = information,
                                    successDelegate = { },
                                    errorDelegate = { errorMsg ->
                                        HomeActivity.startHome(
                                            activeTab = 2,
                                            activity = this@HalftaxPlusPurchaseSummaryActivity,
                                            serviceStatusMessage = errorMsg.message,
                                            success = false,
                                        )
                                    },
                                )
                            } else {
                                // This branch covers no requested information or null text, and
                                // goes straight to payment.
                                viewModel.navigateToPayment()
                            }
                        }
                    },
                )
            }
        }

        // The collection is cancelled together with lifecycleScope when the activity is destroyed,
        // so later events are not handled here.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is PurchaseEvents.Error -> {
                        // This is the same failure landing as the remark error path: tab 2,
                        // failure flag and the message from the event's error.
                        HomeActivity.startHome(
                            activeTab = 2,
                            activity = this@HalftaxPlusPurchaseSummaryActivity,
                            serviceStatusMessage = event.errorMsg.message,
                            success = false,
                        )
                    }

                    is PurchaseEvents.PaymentInfo -> {
                        // The event's response is handed over as the offer that the dialog is
                        // built from.
                        PaymentNeededDialog(
                            activity = this@HalftaxPlusPurchaseSummaryActivity,
                            offer = event.response
                        )
                    }

                    PurchaseEvents.ShowAppRating -> {
                        showRatingDialog(this@HalftaxPlusPurchaseSummaryActivity)
                    }

                    PurchaseEvents.ShowPurchaseResult -> {
                        // Final success path; Success events by contrast are ignored here.
                        showPurchaseResult(activity = this@HalftaxPlusPurchaseSummaryActivity)
                    }

                    is PurchaseEvents.Success -> Unit
                }
            }
        }
    }

    /**
     * The activity is taken as a parameter and its own intent is read; the only call here passes
     * this.
     */
    fun showPurchaseResult(activity: HalftaxPlusPurchaseSummaryActivity) {
        // Missing extras or a missing key count as a normal purchase, e.g. REFILL=true gives the
        // refill message and no extra gives the purchase message.
        val isRefill = activity.intent.extras?.getBoolean("REFILL") ?: false
        val message = if (isRefill) {
            activity.getString(R.string.hta_refill_popup_success_message)
        } else {
            activity.getString(R.string.hta_purchase_popup_success_message)
        }
        // Home is started before any reload, so the message appears regardless of the refresh.
        HomeActivity.startHome(
            activeTab = 2,
            activity = activity,
            customSuccessMsg = message,
            success = true,
        )

        // a refill changes the balances, so they are reloaded right away
        if (isRefill) {
            val store: HalftaxPlusBalanceStore = ServiceLocator.get(null, HalftaxPlusBalanceStore::class.java)
            // loading is set synchronously before the launch, so observers see the loading state
            // before refreshBalances begins.
            store.loading.value = true

            // The refresh runs in appScope rather than this activity's lifecycleScope while the
            // activity is being left for home.
            appScope.launch {
                store.refreshBalances()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
