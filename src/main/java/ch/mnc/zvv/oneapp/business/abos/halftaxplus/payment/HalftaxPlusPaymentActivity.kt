/*
 * Hosts the Halftax Plus payment-method screen as Compose content inside a data-binding activity.
 * The HalftaxPlusPayment composable gets the contract view model and a callback that sends the
 * user back to HomeActivity with a message. createIntent is the entry point: it puts the offer
 * into the intent, and those extras are what the view model receives.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import app.databinding.ComposeBinding
import app.ui.helpers.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HalftaxPlusPaymentActivity : DataBindingActivity() {
    /**
     * Koin builds this view model lazily with the intent extras as its parameter, so it sees the
     * offer that createIntent stored.
     */
    val viewModel: HalftaxPlusContractViewModel by viewModel { parametersOf(intent.extras) }

    override fun getScreenTitle(): String = getString(R.string.settings_payment_method_name_hta_plus)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and bound first, so its composeView exists before setContent is
        // called on it.
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            AppTheme {
                // When the screen reports information, it leaves for home and shows the message;
                // withCloser is passed through as clearTask.
                HalftaxPlusPayment(
                    contractViewModel = viewModel,
                    onPaymentMethod = { },
                    showInformation = { message, withCloser ->
                        HomeActivity.startHome(
                            activity = this@HalftaxPlusPaymentActivity,
                            serviceStatusMessage = message,
                            clearTask = withCloser
                        )
                    }
                )
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        // The offer to pay travels under OFFER, as in the shop's payment launch.
        @JvmStatic
        fun createIntent(context: Context, offer: HtaPlusContractOffer): Intent =
            Intent(context, HalftaxPlusPaymentActivity::class.java).putExtra("OFFER", offer)
    }
}
