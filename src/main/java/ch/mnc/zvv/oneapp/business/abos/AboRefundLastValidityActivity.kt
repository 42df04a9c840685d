/*
 * Lets the user pick the last validity day of an abo being refunded and submit the refund through
 * AboRefundViewModel. The email field feeds the view model, validates on focus changes and opens
 * the date picker on click. A chosen day comes back through lastValidity. Changes to the validity
 * date or the found offer both refresh the screen through checkValidUntil. checkValidUntil decides
 * from the offer whether the refund can still be submitted and switches the submit button and the
 * valid-until texts to match.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.helpers.hideKeyboard
import ch.mnc.zvv.oneapp.helpers.isValidateNow
import app.databinding.SubscriptionFormBinding as RefundLastValidityBinding
import java.util.GregorianCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboRefundLastValidityActivity : DataBindingActivity() {

    val viewModel by viewModel<AboRefundViewModel> { CREATE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = RefundLastValidityBinding.inflate(layoutInflater)
        viewBinding.setSubscriptionViewModel(viewModel)
        viewBinding.emailInput.apply {
            // Every edit is copied into the view model, as null when the editable is null, so
            // validation reads the current text.
            doAfterTextChanged { viewModel.email.value = it?.toString() }

            // The listener ignores whether focus was gained or lost, so email validation runs on
            // both; hiding the keyboard is handed to validateEmail as a callback.
            setOnFocusChangeListener { _, _ ->
                viewModel.validateEmail { context.hideKeyboard(this@apply) }
            }
            setOnClickListener {
                // The date-valid flag combines the field checks with the non-short-circuit and.
                // When isAllValid(true) holds, email validity is left out; otherwise it is also
                // required, so an invalid email makes the flag false.
                viewModel.isValidLocalDateLiveData.value = if (viewModel.isAllValid(true)) {
                    viewModel.streetValid and viewModel.ibanValid and viewModel.validSmsText
                } else {
                    viewModel.isEmailValid and viewModel.streetValid and viewModel.ibanValid and viewModel.validSmsText
                }
                // The field holds the last validity day, which the date picker chooses.
                LastValidityClickListener(this@AboRefundLastValidityActivity, 0).onClick(it)
            }
        }

        // The keyboard is hidden before refund starts, and refund receives this activity.
        viewBinding.submitButton.setOnClickListener {
            it.context.hideKeyboard(viewBinding.root)
            viewModel.refund(this)
        }
        bindView(viewBinding)
        // validUntil and foundOffer both refresh the same views, so whichever changed last decides
        // what is shown.
        viewModel.validUntil.observe(this) {
            checkValidUntil(viewBinding)
        }
        // The offer of the chosen day shows once it has come.
        viewModel.foundOffer.observe(this) {
            checkValidUntil(viewBinding)
        }
        // A day chosen in the date picker asks for the refund offer of that day.
        viewModel.lastValidity.observe(this, FunctionDelegateObserver(LastValidityChangeHandler(this, 0), 0))
    }

    private fun checkValidUntil(viewBinding: RefundLastValidityBinding) {
        val calendar = GregorianCalendar().apply {
            timeInMillis = viewModel.offer.validationDialogUntil
        }
        // && binds tighter than ||, so the submit button is hidden when calendar.isValidateNow()
        // is true. It is also hidden when the offer has a refundAmount of 0 and no refundCh
        // amount. A refundAmount of 0 with a refundCh amount of 12 keeps the button visible unless
        // isValidateNow() holds.
        if (calendar.isValidateNow() || viewModel.offer.refundAmount == 0 && viewModel.offer.refundCh.amount == null) {
            viewBinding.submitButton.visibility = View.GONE
            val title = getString(R.string.pay_preorder_maximum_validation_date_title_without_refund_expect_rk)
            viewBinding.titleValidDate.text = title
            viewBinding.validUntilTitleTv.visibility = View.GONE
            viewBinding.validUntilDescriptionTv.visibility = View.GONE
            viewBinding.dueDateLabelTv.visibility = View.GONE
        } else {
            // This branch shows again every view the other branch hides, so the screen can switch
            // back when a later offer allows a refund.
            viewBinding.submitButton.visibility = View.VISIBLE
            viewBinding.dueDateLabelTv.visibility = View.VISIBLE

            viewBinding.titleValidDate.setText(R.string.abo_refund_valid_until)
            viewBinding.validUntilTitleTv.apply {
                visibility = View.VISIBLE
                text = viewModel.offer.validUntil
            }
            viewBinding.validUntilDescriptionTv.apply {
                visibility = View.VISIBLE
                text = viewModel.endDateSummary
            }
        }
    }

    // The alert that LastValidityChangeHandler shows when the offer moved the chosen day.
    var currentDialog: AlertDialog? = null

    /**
     * Exposes dismissProgress as a public method for code outside this activity.
     */
    fun hideProgress() = dismissProgress()

    override fun getScreenTitle(): String? = screenTitleText
    private val screenTitleText
        get() = getString(R.string.abo_refund_reason_title)
}
