/*
 * Lets the user set class, validity period, start time, travellers and terms for a list of offers,
 * then buy them and move on to the issued tickets. The view model holds the offers and every
 * selection. The views write choices into its live data, and the activity observes its load
 * result, pending state, errors and terms flag to recompute state, refresh the menu and drive the
 * wait spinner. Picked times go through onTimeSelected into scheduleRefresh, which skips needless
 * reloads and runs the view model's refresh under a progress indicator. After a purchase,
 * handleTicketsResponse stores the tickets and opens the home screen or the purchase history.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.OrderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getDayOfYear
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.extensions.showFirstPurchaseModal
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaverOffer
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import databinding.TicketOptionsActivityBinding
import dialogs.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import ui.setLinkifiedText
import dialogs.showMessage

class TicketOptionsActivity:OrderBaseActivity() {
    /**
     * Backs ticketsCount through property delegation under the key "prefs tickets count", with 0
     * as the default.
     */
    private val ticketsCountPrefs = IntPreference("prefs tickets count", 0)

    private var ticketsCount by ticketsCountPrefs

    /**
     * The `as` cast throws when the view model is created if the loader's result is not a
     * ParametersHolder.
     */
    override val viewModel: TicketOptionsViewModel by viewModel { TicketOptionsArgsLoader(this, 0)() as ParametersHolder }

    /**
     * The counter grows before navigation, so openTicketsOrHistory sees the new total: for
     * example, 8 earlier tickets plus 2 new ones reach 10 and turn on qrCodeSignal. The
     * first-purchase flag is cleared before the modal, so the modal shows once, and navigation
     * then waits for the modal's callback.
     */
    override suspend fun handleTicketsResponse(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse) {
        ticketsCount += ticketsResponse.tickets.size
        viewModel.storeTicketsResponse(preorderResponse.transactionAccessToken, ticketsResponse, true)

        if (viewModel.isFirstPurchase) {
            viewModel.isFirstPurchase = false
            showFirstPurchaseModal {
                openTicketsOrHistory(ticketsResponse.tickets)
            }
        } else
            openTicketsOrHistory(ticketsResponse.tickets)
    }

    /**
     * Always opens the home screen. When no ticket has an e-ticket, it also opens the purchase
     * history on top with a null MESSAGE extra, and an empty list takes that path too.
     */
    fun  openTicketsOrHistory(tickets:List<Ticket>) {
        val hasETicket = tickets.filter { ticket -> ticket.hasETicket }.isNotEmpty()

        // A ticket is only preselected on the home screen when an e-ticket was issued
        HomeActivity.startHome(this, ticketUuid = if (hasETicket) tickets.firstOrNull { it.hasETicket }?.uuid else null, qrCodeSignal = ticketsCount >= 10)

        if (!hasETicket)
            startActivity(Intent(this, LastPurchasesActivity::class.java).apply { putExtras(bundleOf("MESSAGE" to null)) })
    }

    /** The date picker's choice, handled like a chosen time. */
    fun onDateSelected(timeStamp: Long) = onTimeSelected(timeStamp)

    /**
     * For day-based offers the pick is compared by calendar day. Today reloads for now, and for a
     * day pass it passes now plus one second, which makes scheduleRefresh compare exactly against
     * validFromTime instead of by minute. A past day shows a notice, and a later day reloads for
     * that time. Other offers compare by whole minute, so 10:15:40 and 10:15:05 count as the same
     * minute and reload for now. dateChanged is set in every branch, even when nothing reloads.
     */
    fun onTimeSelected(timeStamp: Long) {
        // Only the first offer's duration unit decides, and first() throws if novaOffers is empty.
        if (viewModel.novaOffers.first().durationUnit == DurationUnit.DAY) {

            if (getDayOfYear(timeStamp) == getDayOfYear(currentCalendar().timeInMillis)) {

                val isDayPass = viewModel.novaOffers.first().productNumber == SaverOffer.DAYPASS.id
                val increasedTimeStamp = if (isDayPass) currentCalendar().timeInMillis + 1000 else null
                scheduleRefresh(increasedTimeStamp)
            }
            else if (timeStamp < currentCalendar().timeInMillis) {
                showInfoDialog(R.string.tickets_shop_offers_will_not_refresh_from_past)
            }
            else {
                scheduleRefresh(timeStamp)
            }
        }
        else {
            // Integer division by 1000 and then by 60 truncates both values to whole minutes since
            // the epoch.
            if (timeStamp/1000/60 < currentCalendar().timeInMillis/1000/60) {
                showInfoDialog(R.string.tickets_shop_offers_will_not_refresh_from_past)
            } else if (timeStamp/1000/60 == currentCalendar().timeInMillis/1000/60) {
                scheduleRefresh(null)
            }
            else {
                scheduleRefresh(timeStamp)
            }
        }
        viewModel.dateChanged = true
    }

    /** Loads the offers again for the current time. */
    fun refreshOffers() = scheduleRefresh(null)

    /**
     * Reloads the offers for timeStamp, or for now when it is null, unless the first offer already
     * starts there. A given time must match validFromTime to the millisecond, while null only
     * needs the same minute. The reload runs in lifecycleScope with progress shown. When it ends,
     * the progress is dismissed, and actionBefore runs only if the handler receives null.
     */
    private fun scheduleRefresh(timeStamp: Long?, zapServiceDown: Boolean = false, actionBefore: (() -> Unit)? = null) {
        val currentDateTime = viewModel.novaOffers
        // Skip reloading when the offers already start at the requested time (or at the current minute)
        if (timeStamp != null) {
            if (currentDateTime.first().validFromTime==timeStamp) return
        }
        else {
            // The `!!` throws if the first offer has no validFromTime.
            if (currentDateTime.first().validFromTime!!/1000/60 == currentCalendar().timeInMillis/1000/60)
                return
        }

        showProgressForJob(launchWithProgress(lifecycleScope, loader = { viewModel.refreshOffers(timeStamp, zapServiceDown) }, actionHandler = { dismissProgress(); if (it == null) actionBefore?.invoke() }), null)
    }

    /** Once the main traveller or the chosen travellers are known, the ticket state is worked out again. */
    fun bindAccessTokenIfNeeded() = viewModel.refreshState()

    /**
     * Any id other than firstClassButton, including secondClassButton, means second class.
     * Unchecked events are ignored, so a switch within the radio pair writes the value only once.
     */
    fun onFirstClassChecked(radioButton: RadioButton, isChecked: Boolean) {
        if (!isChecked) return

        val selectedClass = when (radioButton.id) {
            R.id.firstClassButton -> ProductOptionsClass.Class1
            else -> ProductOptionsClass.Class2
        }

        viewModel.selectedClass.value = selectedClass
    }

    /**
     * With exactly one segment the selection is left as it is, because only the single button
     * shows. Otherwise the left button picks the first segment and any other button picks the
     * last.
     */
    fun onPeriodChecked(radioButton: RadioButton, isChecked: Boolean) {
        if (!isChecked) return

        if (viewModel.periodSegments.size != 1 ) {
            if (radioButton.id == R.id.periodLeftButton)
                viewModel.selectedPeriod.value = viewModel.periodSegments.first()
            else
                viewModel.selectedPeriod.value = viewModel.periodSegments.last()
        }
    }

    override fun getScreenTitle(): String = getString(R.string.abo_options_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every listener is attached before bindView. The rest of setup then reads the binding
        // back through this.binding.
        val binding = TicketOptionsActivityBinding.inflate(layoutInflater)
        with(binding) {
            viewModel = this@TicketOptionsActivity.viewModel

            periodLeftButton.setOnCheckedChangeListener { _, isChecked -> onPeriodChecked(periodLeftButton, isChecked) }
            periodRightButton.setOnCheckedChangeListener { _, isChecked -> onPeriodChecked(periodRightButton, isChecked) }
            firstClassButton.setOnCheckedChangeListener { _, isChecked -> onFirstClassChecked(firstClassButton, isChecked) }
            secondClassButton.setOnCheckedChangeListener { _, isChecked -> onFirstClassChecked(secondClassButton, isChecked) }

            summaryText.setOnClickListener { invokeOrderCallback(it) }
            infoButton.setOnClickListener { invokeOrderCallback(it) }
            cancelButton.setOnClickListener { invokeOrderCallback(it) }
            buyButton.setOnClickListener { invokeOrderCallback(it) }
            confirmButton.setOnClickListener { invokeOrderCallback(it) }
            iconView.setOnClickListener { invokeOrderCallback(it) }
            zonesMapButton.setOnClickListener(TicketOptionsClickListener(this@TicketOptionsActivity, 1))
            // The switch writes straight into acceptedTermsLive, and the observer below does the
            // follow-up work.
            termsSwitch.setOnCheckedChangeListener { _, isChecked -> this@TicketOptionsActivity.viewModel.acceptedTermsLive.value = isChecked }

            // The promo badge may be absent from the layout, so the lookup is nullable and no
            // listener is set when the badge is missing.
            root.findViewById<View>(R.id.promoCodeBadgeButton)?.setOnClickListener { invokeOrderCallback(it) }
        }
        bindView(binding)


        // If the base class holds no binding, the terms link, the period buttons and the composed
        // screen are all skipped.
        val optionsBinding = this.binding as TicketOptionsActivityBinding?
        if (optionsBinding != null) with(optionsBinding) {

            // The terms' words open the terms (kind 0), beside the switch that accepts them.
            acceptTermsTextView.setLinkifiedText(R.color.links) { link -> TicketOptionsCallback(this@TicketOptionsActivity, 0)(link) }


            // One segment shows a single fixed button, and two segments show the left and right
            // pair labelled with the first and last segments. Any other count only logs an error
            // and leaves the buttons as laid out.
            when (this@TicketOptionsActivity.viewModel.periodSegments.size) {
                1 -> {
                    periodLeftButton.visibility = View.GONE
                    periodRightButton.visibility = View.GONE
                    periodSingleButton.visibility = View.VISIBLE
                    periodSingleButton.text = this@TicketOptionsActivity.viewModel.periodSegments.first().display()
                }
                2 -> {
                    periodLeftButton.visibility = View.VISIBLE
                    periodRightButton.visibility = View.VISIBLE
                    periodSingleButton.visibility = View.GONE
                    periodLeftButton.text = this@TicketOptionsActivity.viewModel.periodSegments.first().display()
                    periodRightButton.text = this@TicketOptionsActivity.viewModel.periodSegments.last().display()
                }
                else -> { Timber.e("Should never happen")}
            }

            composeView.setContent {
                // The message listener ignores both of its arguments.
                ProductOptionsScreen(viewModel = this@TicketOptionsActivity.viewModel, openMessageListener = {_,_ ->})
            }
        }

        viewModel.loadResult.observe(this, { bindAccessTokenIfNeeded() })
        // The main traveller, once loaded, is the one traveller chosen when the screen brought none.
        viewModel.loadResult.observe(this) { TicketOptionsCallback(this, 2)(it) }
        // A change in any of the listed sources only refreshes the options menu.
        viewModel.liveDataSources.forEach { source -> source.observe(this, { invalidateOptionsMenu() }) }
        // Null messages are ignored.
        viewModel.errorMessage.observe(this) {
            it?.let {
                showMessage(it)
            }
        }

        // The spinner text follows a priority: an order request beats an access token request,
        // which beats a tickets request. If both orderRequested and ticketsRequested are true, the
        // plain spinner shows. With nothing pending, the spinner hides.
        viewModel.pendingState.observe(this, {
            when {
                it.orderRequested -> pleaseWaitSpinner.show()
                it.accessTokenRequested -> pleaseWaitSpinner.show(getString(R.string.please_wait_payment_methods))
                it.ticketsRequested -> pleaseWaitSpinner.show(getString(R.string.please_wait_generate_tickets))
                else -> pleaseWaitSpinner.hide(0)
            }
        })

        viewModel.acceptedTermsLive.observe(this, {
            invalidateOptionsMenu()
            // The acceptance is kept for the next purchase, and Buy follows it.
            TicketOptionsCallback(this, 5)(it)
            bindAccessTokenIfNeeded()
        })

        supportFragmentManager.setFragmentResultListener(
            "REQUEST_TRAVELLERS",
            this,
            FragmentResultListener { _, bundle ->
                // The travellers sheet (TicketOptionsClickListener's action 4) answers under the same key with the
                // chosen travellers, dogs and bikes.
                (androidx.activity.v_2.w(bundle) as ArrayList<Traveller>?)?.let { chosen ->
                    viewModel.addPetsAndBicycles(chosen, bundle.getInt("BUNDLE_DOGS", 0), bundle.getInt("BUNDLE_BIKES", 0))
                    // A bundle that carries travellers ends handling here, so the selection flag
                    // and the available travellers below stay untouched.
                    return@FragmentResultListener
                }
                // The flag is written only when it differs from the current value.
                if (bundle.getBoolean(TravellersFragment.IS_ANY_SELECTED_KEY) != viewModel.isAnyTravellerSelected)
                    viewModel.isAnyTravellerSelected = bundle.getBoolean(TravellersFragment.IS_ANY_SELECTED_KEY)

                // Ids are appended to the existing list, not replacing it, and the `!!` throws if
                // the bundle has no such list.
                viewModel.availableTravellers.addAll(bundle.getIntegerArrayList(TravellersFragment.AVAILABLE_TRAVELLERS_KEY)!!)
                bindAccessTokenIfNeeded()
            }
        )

        // Preselections from the order are applied last, after every observer is in place. A
        // Surcharge preselection turns on the day pass instead of setting a class.
        with(viewModel) {
            novaOrder.preselectedClass?.let {
                if (it == ProductOptionsClass.Surcharge) dayPassSelected.value = true else selectedClass.value = it }
            novaOrder.preselectedDuration?.let {
                selectedPeriod.value = it
            }
        }
    }

    companion object {
        /**
         * The offers are copied into an ArrayList so they fit in the bundle. A request code is
         * used only when the context is an Activity; otherwise the screen starts without waiting
         * for a result.
         */
        fun start(context: Context, novaOffers: List<NovaOffer>, novaOrder: NovaOrder, requestCode: Int?, extras: Bundle?) {
            val intent = Intent(context, TicketOptionsActivity::class.java)
            intent.putExtras(bundleOf("BUNDLE_NOVA_OFFERS" to ArrayList(novaOffers), "BUNDLE_NOVA_ORDER" to novaOrder))
            // Caller extras are added last and replace BUNDLE_NOVA_OFFERS or BUNDLE_NOVA_ORDER if they hold the
            // same keys.
            extras?.let { intent.putExtras(it) }

            if (requestCode != null && context is android.app.Activity)
                context.startActivityForResult(intent, requestCode)
            else
                context.startActivity(intent)
        }

        /**
         * Keeps only the Traveller elements of the untyped list, and a null list stays null before
         * being handed to TicketNavigator.
         */
        fun startTicketOptions(activity: Activity, novaOffers: List<NovaOffer>, novaOrder: NovaOrder, priceLevel: Int?, travellers: List<*>?) =
            TicketNavigator.startTicketOptions(activity, novaOffers, novaOrder, priceLevel, travellers?.filterIsInstance<Traveller>())

        /**
         * Gives outside code the private reload for the current time, with callback run after a
         * reload that ends with null.
         */
        fun scheduleRefresh(activity: TicketOptionsActivity, callback: (() -> Unit)?) {
            activity.scheduleRefresh(null, actionBefore = callback)
        }
    }
}
