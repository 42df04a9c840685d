/*
 * Shows the refund overview for one product and reacts to the view model's events. It routes the
 * user's actions to the view model and shows the result. The view model is built by Koin from
 * parameters that ProductRefundOverviewCallback in mode 0 derives from the activity. onCreate
 * wires the binding and then handles four event kinds: focus refresh, navigation, refund result,
 * and multi-ride card refund. The companion holds the start intent, analytics tracking and the
 * card refund coroutine, which ends by either showing a refund alert or cleaning up and opening
 * the done screen.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener
import ch.mnc.zvv.oneapp.business.multicards.MulticardSyncViewModel
import ch.mnc.zvv.oneapp.extensions.observeLiveData
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showAlert
import databinding.ProductRefundOverviewActivityBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class ProductRefundOverviewActivity : DataBindingActivity() {

    /**
     * The lambda's result must be a ParametersHolder, or the cast throws when the view model is
     * first accessed.
     */
    val viewModel: RefundTicketViewModel by viewModel {
        ProductRefundOverviewCallback(this, 0).invoke() as ParametersHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent; bindView is then given the binding to use.
        val binding = ProductRefundOverviewActivityBinding.inflate(layoutInflater, null, false)

        binding.model = viewModel
        binding.inputField.onFocusChangeListener = AboFocusChangeListener(this, 2)

        binding.submitButton.setOnClickListener {
            viewModel.onSubmitClicked(this@ProductRefundOverviewActivity)
        }

        binding.iconView.setOnClickListener {
            viewModel.onIconClicked(this@ProductRefundOverviewActivity)
        }

        bindView(binding)

        // Observed with this activity as the lifecycle owner, so events arrive only while it is
        // active.
        viewModel.events.observeLiveData(this) {
            when (it) {
                is RefundTicketViewModelPart.UpdateEvent -> {
                    // Only updates that did not come from the user move the focus.
                    if (!it.userInteraction) {
                        // Refresh event: move the focus to this screen.
                        it.view.requestFocus()
                    }
                }

                is RefundTicketViewModelPart.NavigateEvent -> {
                    it.navigate(this)
                }

                is RefundTicketViewModelPart.RefundResultEvent -> {
                    dismissProgress()
                    // On success, the alert's button closes the activity. In both branches the
                    // progress is dismissed before the alert and the tracking call.
                    if (it.success) {
                        val builder = Alert(this)
                            .withTitle(R.string.popup_request_send_title)
                            .withMessage(R.string.popup_request_send_message)
                        val btnText = R.string.popup_request_send_button
                        builder.withButton(btnText) {
                            this.finish()
                        }
                        builder.show(this, null)

                        trackAboRefundEnd(this, true)
                    } else {
                        showAlert(R.string.error_occurred, R.string.error_occurred_message)

                        trackAboRefundEnd(this, false)
                    }
                }

                is RefundTicketViewModelPart.MulticardRefundRequest -> {
                    // This flag lives in the companion, so it is shared by every instance and
                    // outlives this activity.
                    refundInProgress = true
                    showProgress(R.string.progress_generic)
                    launchMulticardRefund(this@ProductRefundOverviewActivity)
                }
            }
        }

    }

    companion object {

        /**
         * Set when a multi-ride card refund request arrives.
         */
        var refundInProgress: Boolean = false

        /**
         * Opens the refund overview; the extras are the ones that ProductRefundOverviewCallback
         * mode 0 reads for the view model. Only the traveller may be null.
         */
        fun start(activity: Activity, abo: ProductRefund, sav: NovaSavOffer, paymentMethodType: String, traveller: Traveller?) {
            activity.startActivity(
                Intent(activity, ProductRefundOverviewActivity::class.java).putExtras(
                    bundleOf(
                        "BUNDLE_PRODUCT" to abo,
                        "BUNDLE_NOVA_SAV_OFFER" to sav,
                        "BUNDLE_PAYMENT_METHOD_TYPE" to paymentMethodType,
                        "BUNDLE_TRAVELLER" to traveller
                    )
                )
            )
        }

        /**
         * Tracks the end event of an Abo refund.
         */
        fun trackAboRefundEnd(activity: ProductRefundOverviewActivity, success: Boolean) {
            // Only subscription refunds are tracked. For plain tickets and multi-ride cards the
            // safe cast yields null and nothing is sent.
            val product = activity.viewModel.productRefund as? ProductRefund.Abo
            product?.let {
                val reason = activity.viewModel.novaSavOffer.refundReasonCode

                AnalyticsTracker.trackEvent(
                    "TechnicalAction",
                    "end refund abo",
                    mapOf(
                        "leistung_id" to it.asLeistung.leistungsId,
                        "refund_reason" to reason,
                        "success" to success.toString()
                    )
                )
            }
        }

        fun launchMulticardRefund(activity: ProductRefundOverviewActivity) {
            // For any other product kind, the progress shown by the caller is dismissed and
            // nothing else runs.
            if (activity.viewModel.productRefund !is ProductRefund.SimpleMulticard) {
                activity.dismissProgress()
            }
            if (activity.viewModel.productRefund is ProductRefund.SimpleMulticard) {
                // Runs on the activity's lifecycleScope, so it is cancelled if the activity is
                // destroyed before it finishes.
                activity.lifecycleScope.launch {
                    // The card's status tells a refund that the backend refused (an expired card): its
                    // unused rides are then refunded to an IBAN, after the alert.
                    val sync = MulticardSyncViewModel(activity.application)
                    // Suspends until the card list LiveData emits its first value, so the status
                    // sync runs only after the cards are loaded.
                    sync.multicardsLiveData.asFlow().first()
                    val card = (activity.viewModel.productRefund as ProductRefund.SimpleMulticard).multicard
                    // Matching is by transactionAccessToken. Any status with the card's token
                    // sends the flow to the alert and skips the cleanup.
                    if (sync.syncMulticardStatuses().any { it.transactionAccessToken == card.transactionAccessToken }) {
                        activity.dismissProgress()
                        RefundAlertCoroutine(Ref.ObjectRef(), activity)(this)
                        return@launch
                    }
                    // Otherwise the cards are cleaned up with the offer's limitedPurseProduct, the
                    // done screen opens, and this activity closes.
                    cleanUpMulticards(activity.application, activity.viewModel.novaSavOffer.limitedPurseProduct)
                    activity.startActivity(
                        Intent(activity, ProductRefundDoneActivity::class.java)
                    )
                    activity.dismissProgress()
                    activity.finish()
                }
            }
        }
    }

    /** After a failed multi-ride card refund, continues with the card's own refund screen. */
    fun continueRefund() {
        // Mode 1 selects the continuation path of the same callback type used to build the view
        // model.
        ProductRefundOverviewCallback(this, 1).invoke()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.abo_refund_overview_title)
    }
}
