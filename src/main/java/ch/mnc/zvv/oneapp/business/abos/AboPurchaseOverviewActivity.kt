/*
 * Shows the order summary for an abo purchase and takes it to completion on top of
 * OrderBaseActivity. onCreate binds the form to AboPurchaseOverviewViewModel, checks the email
 * when its field loses focus, and refreshes the summary texts and promo code field from the view
 * model's LiveData. The confirm button and the link in the header text both start payment, with
 * false and true respectively. Once tickets come back, handleTicketsResponse confirms the
 * purchase. It then either offers the exchange wizard for a held older offer or goes through the
 * success path to the home screen.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Bundle
import android.view.View
import ch.mnc.zvv.oneapp.business.common.OrderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import app.databinding.SubscriptionFormBindingBase as SubscriptionFormBinding
import dialogs.showMessageDialog
import ui.setLinkifiedText
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboPurchaseOverviewActivity : OrderBaseActivity() {

    override val viewModel: AboPurchaseOverviewViewModel by viewModel { DEFAULT_PARAMETERS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewBinding = SubscriptionFormBinding.inflate(layoutInflater)
        viewBinding.setSubscription(viewModel)

        viewBinding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.validateEmail()
            }
        }
        // finish is passed to the alert as its callback rather than called directly, so leaving
        // goes through the alert.
        viewBinding.cancelButton.setOnClickListener { Helpers.showAlert(this) { finish() } }
        viewBinding.confirmButton.setOnClickListener { showPayment(false) }

        bindView(viewBinding)

        viewBinding.headerText?.also {
            it.setLinkifiedText(R.color.links) { showPayment(true) }
        }

        // The promo code badge may be absent from the layout; the ?. call then attaches no
        // listener.
        viewBinding.root.findViewById<View>(R.id.promoCodeBadgeButton)?.setOnClickListener {
            onPromoCodeClicked()
        }

        viewModel.selectedOffer.observe(this) { offer ->
            val traveler =  offer.passenger
            viewBinding.zone.setText(R.string.abo_option_zone_info)

            viewBinding.travellersTitle.setText(R.string.abo_purchase_order_summary_traveller_title)
            viewBinding.periodIcon.setImageResource(R.drawable.ic_top_date)
            viewBinding.category.setText(R.string.abo_purchase_order_summary_select_category)
            viewBinding.zoneInfo.setText(R.string.abo_purchase_order_summary_select_zones)

            // Without a passenger the subtitle is left untouched and keeps whatever text it had
            // before.
            if (traveler != null) {
                viewBinding.tariffSubtitle.text =
                    getString(R.string.abo_purchase_order_summary_age_subtitle, traveler.age)
            }
        }

        viewModel.promoCodeText.observe(this) { viewBinding.promoCode.text = it }

        // Each change of the terms state enables or disables the promo code field to match and
        // reruns the whole form validation.
        viewModel.termsAcceptedState.observe(this) { accepted ->
            viewBinding.promoCode.isEnabled = accepted
            viewModel.validate()
        }
    }

    override suspend fun handleTicketsResponse(
        tickets: PreorderResponse,
        confirmationToken: TicketsResponse
    ) {
        // The purchase is confirmed before any follow-up screen is chosen. An exchange is offered
        // only when an old offer is held for exchange and the traveller is the main one; every
        // other case goes straight to showPurchaseSuccess.
        viewModel.confirmPurchase(tickets, confirmationToken, this)
        val savOfferForExchange = viewModel.savOfferHolder.getSavOfferForExchange()
        if (savOfferForExchange != null) {
            if (viewModel.traveller.isMain) {
                // The dialog receives a callback that opens the exchange wizard with the held old
                // offer; showPurchaseSuccess is not called on this branch.
                showMessageDialog(
                    R.string.abo_refund_continue_exchange,
                    R.string.popup_ok_button,
                    { launchExchangeWizard(savOfferForExchange) })
            } else {
                showPurchaseSuccess()
            }
        } else {
            showPurchaseSuccess()
        }
    }

    private fun launchExchangeWizard(oldOffer: NovaSavOffer) {
        AboExchangeWizardActivity.open(this, viewModel.product, viewModel.offerId, oldOffer)
    }

    private fun showPurchaseSuccess() {
        // HomeActivity gets the main-traveller flag and the success text. For anyone but the main
        // traveller, LastPurchasesActivity is then started after it with a null MESSAGE.
        val isMainTraveller = viewModel.traveller.isMain
        val popupSuccessMessage = getString(R.string.abo_purchase_popup_success_message)
        HomeActivity.startHome(
            this,
            isMainTraveller = isMainTraveller,
            success = true,
            customSuccessMsg = popupSuccessMessage
        )
        if (!viewModel.traveller.isMain) launchWithParam(LastPurchasesActivity::class.java, "MESSAGE" to null)
    }

    override fun getScreenTitle(): String? = screenTitleText
    private val screenTitleText
        get() = getString(R.string.abo_options_title)
}
