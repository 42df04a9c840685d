/*
 * Shows the summary of a timetable ticket order and, after the purchase, routes to the next
 * screen. onCreate binds the layout to a TicketOrderViewModel, attaches click listeners and
 * observers, and ties the buy button to the terms switch. handleTicketsResponse, an override of
 * the order base class, counts the tickets and lets the view model finish the purchase. On a first
 * purchase it shows a modal before showPurchaseResult. That method opens home on the first
 * e-ticket; when no ticket has one, it opens home and then the list of last purchases with a
 * confirmation message.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.common.OrderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.extensions.showFirstPurchaseModal
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.integration.R
import databinding.TimetableTicketSummaryActivityBinding
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TravellerOffer
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class TimetableTicketSummaryActivity : OrderBaseActivity() {

    /**
     * Persisted under its key across purchases; each purchase adds its ticket count, and from 10
     * tickets on home is asked to show an app review.
     */
    private var ticketsCount by IntPreference("prefs tickets count", 0)

    /**
     * Read at construction, before onCreate. The trip search reads its via list and arrival flag;
     * the view model receives the offers and order of the launch extras.
     */
    private val timetableService =
        get<TimetablePurchaseService>().takePendingPurchase()
    val mTimetableService get() = timetableService

    override val viewModel: TicketOrderViewModel by viewModel { TravellerOrderPairSupplier(this, 0).invoke() as ParametersHolder }

    private val homeViewModel: HomeViewModel by viewModel()

    init {
        n0.c_2.J(KickbackRepository::class.java)
    }

    override suspend fun handleTicketsResponse(requestOrder: PreorderResponse, ticketOrder: TicketsResponse) {
        // The count is raised before purchaseComplete, so showPurchaseResult already sees the new
        // total. The first-purchase flag is cleared before the modal, so a later response does not
        // show the modal again.
        ticketsCount += ticketOrder.tickets.size
        viewModel.purchaseComplete(requestOrder.transactionAccessToken, ticketOrder)

        if (viewModel.isFirstPurchase) {
            viewModel.isFirstPurchase = false
            showFirstPurchaseModal { showPurchaseResult(ticketOrder.tickets) }
        } else {
            showPurchaseResult(ticketOrder.tickets)
        }
    }

    fun showPurchaseResult(result: List<Ticket>) {
        val persoDocTickets = result.filter { it.hasETicket }

        // allEd is true when no ticket has an e-ticket, including an empty result. With e-tickets,
        // trip details are loaded and home opens on the first one. Without them, home opens with
        // no ticket and LastPurchasesActivity starts on top of it with a message.
        val allEd = persoDocTickets.isEmpty()

        if (!allEd) {
            viewModel.novaOrder.trip?.let {
                homeViewModel.loadTripDetails(it, viewModel.novaOrder.viaList, null)
            }
        }
        HomeActivity.startHome(this,
            ticketUuid = if (allEd) null else persoDocTickets.firstOrNull()?.uuid,
            showAppReview = ticketsCount.let { it >= 10 })

        if (allEd) {
            // One ticket whose person is set gives the third-party text with first and last name;
            // two or more tickets, a ticket without a person, or no tickets give the text for
            // multiple third parties.
            val message = result.firstOrNull()?.person?.let { p ->
                if (result.size == 1) {
                    getString(R.string.ticket_purchase_confirmation_for_third_party, "${p.firstName} ${p.lastName}")
                } else {
                    null
                }
            } ?: getString(R.string.ticket_purchase_confirmation_for_multiple_third_party)

            startActivity(
                Intent(this, LastPurchasesActivity::class.java)
                    .putExtras(bundleOf("MESSAGE" to message))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = TimetableTicketSummaryActivityBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The badge is looked up by id and may be absent from the layout, in which case no
        // listener is set.
        binding.root.findViewById<View?>(R.id.promoCodeBadgeButton)?.setOnClickListener(
            TimetableSummaryClickListener(this, 0)
        )

        binding.actionButton.setOnClickListener(
            TimetableSummaryClickListener(this, 1)
        )

        binding.extraButton.setOnClickListener(
            TimetableSummaryClickListener(this, 2)
        )

        binding.confirmButton.setOnClickListener(
            TimetableSummaryClickListener(this, 3)
        )


        bindView(binding)

        (this.binding as TimetableTicketSummaryActivityBinding?)?.titleText?.let { titleText ->
            UiHelpers.setLinkifiedText(
                titleText,
                R.color.links,
                TicketSummaryStateHandler(this, 8)
            )
        }
        viewModel.termsFragmentHtml.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 9), 25))
        viewModel.errorMessage.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 0), 25))
        viewModel.acceptedTermsData.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 1), 25))
        viewModel.conditionMessage.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 2), 25))
        viewModel.paymentLabelData.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 3), 25))
        homeViewModel.tripDetails.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 4), 25))
        viewModel.canBuy.observe(this, FunctionObserver(TicketSummaryStateHandler(this, 5), 25))
        // Buy waits for the terms: the switch stores their acceptance (kind 2), the button follows buyButtonEnabled.
        binding.termsSwitch.isChecked = viewModel.optionEnabled
        // The checked state is restored before the listener is attached, so restoring it does not
        // call the callback.
        binding.termsSwitch.setOnCheckedChangeListener { _, checked -> TimetableSummaryCallback(this, 2)(checked) }
        // A null value of buyButtonEnabled leaves the button disabled, since only true enables it.
        viewModel.buyButtonEnabled.observe(this) { binding.confirmButton.isEnabled = it == true }
        // The badge that removes the promo code shows while a code is applied.
        viewModel.couponSwitch.observe(this) { binding.root.findViewById<View?>(R.id.promoCodeBadgeButton)?.visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    /** The code's request is done: its progress goes away. */
    fun onCodeApplied() = dismissProgress()

    override fun getScreenTitle(): String {
        return getString(R.string.abo_options_title)
    }

    companion object {
        /**
         * Only elements that are TravellerOffer are passed on; any other element, or null, is
         * dropped, so a list of three with one other element passes two.
         */
        fun startTicketSummary(activity: Activity, travellerOffers: List<*>, novaOrder: NovaOrder) =
            TicketNavigator.startTicketSummary(activity, travellerOffers.filterIsInstance<TravellerOffer>(), novaOrder)
    }
}
