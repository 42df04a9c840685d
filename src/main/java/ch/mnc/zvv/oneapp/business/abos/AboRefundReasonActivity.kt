/*
 * Offers the reasons for refunding an abo and sends each one down its own path through
 * AboOfferViewModel. Clicks on the three layouts go to onSelectReason, which dispatches on the
 * view id. The exchange reason starts the exchange wizard flow. The other reason opens
 * AboRefundLastValidityActivity with the abo, the selected offer and the payment method type.
 * Illness only shows a message. A validUntil observer shows either the valid area or the
 * already-transferred area for the selected offer.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.observeLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.helpers.calendarOf
import ch.mnc.zvv.oneapp.helpers.isValidateInRange
import app.databinding.AboBinding
import dialogs.showMessageDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboRefundReasonActivity : DataBindingActivity() {

    val viewModel by viewModel<AboOfferViewModel> { CREATE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = AboBinding.inflate(layoutInflater)
        viewBinding.abo = viewModel
        listOf(
            viewBinding.contentLayout,
            viewBinding.listLayout,
            viewBinding.emptyLayout
        ).forEach { it.setOnClickListener { onSelectReason(it) } }
        bindView(viewBinding)
        // result starts false, so an offer without remitDateCh shows the already-transferred area;
        // with no selected offer, neither area is changed.
        viewModel.validUntil.observeLiveData(this) {
            var result = false
            val offer = viewModel.selectedDate.get()
            offer?.run {
                val transferDateRange = remitDateCh
                if (transferDateRange != null) {
                    viewBinding.refundAmount.apply {
                        text = UiHelpers.getRefundTextFormatted(offer.currency, offer.refundAmount)
                    }

                    // The refund amount text is set only when a transfer date range exists. The
                    // valid area shows only when that range contains the calendar from
                    // calendarOf().
                    result = transferDateRange.isValidateInRange(calendarOf())
                }
                viewBinding.apply {
                    validArea.isVisible = result
                    alreadyTransferredArea.isVisible = !result
                }
            }
        }
    }

    fun onSelectReason(view: View) {

        fun reasonExchange() {
            // The exchange path reads offer while the other path reads selectedDate. Both show the
            // same not-possible message when refundAmount is 0 and do nothing when their offer is
            // null.
            viewModel.offer.get()?.run {
                if (refundAmount == 0) {
                    showMessageDialog(R.string.abo_refund_reason_not_possible_message)
                } else {
                    // The exchange flow runs in lifecycleScope, so it is cancelled with the
                    // activity, and progress is shown for the job.
                    showProgressForJob(
                        lifecycleScope.launch { exchangeWizardFlow(viewModel) },
                        null
                    )
                }
            }
        }

        fun reasonOther() {
            viewModel.selectedDate.get()?.run {
                if (refundAmount == 0) {
                    showMessageDialog(R.string.abo_refund_reason_not_possible_message)
                } else {
                    launchWithParam(
                        AboRefundLastValidityActivity::class.java,
                        "BUNDLE_ABO" to viewModel.abo,
                        "BUNDLE_NOVA_SAV_OFFER" to viewModel.selectedDate.get()!!,
                        "BUNDLE_PAYMENT_METHOD_TYPE" to viewModel.paymentMethodType
                    )
                }
            }
        }

        // Any id other than the three reason ids throws an Error rather than being ignored.
        when (view.id) {
            R.id.reasonOther -> reasonOther()
            R.id.reasonExchange -> reasonExchange()
            R.id.reasonIllness -> showMessageDialog(R.string.abo_refund_reason_illness_popup_description)
            else -> throw Error("Unhandled view ID ${view.id}")
        }
    }

    override fun getScreenTitle(): String? = screenTitleText
    private val screenTitleText
        get() = getString(R.string.abo_refund_reason_title)
}
