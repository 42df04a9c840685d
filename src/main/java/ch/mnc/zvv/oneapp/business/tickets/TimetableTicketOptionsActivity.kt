/*
 * Shows the ticket options for a pending timetable purchase taken from TimetablePurchaseService.
 * onCreate closes the screen when there is no purchase or no order. Otherwise it binds the layout
 * to a view model built from that purchase, attaches listeners to the radios and icons, and
 * observes the view model's state. Returning to the screen refreshes the travellers when some are
 * already set.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ForwardingCallback
import ch.mnc.zvv.oneapp.business.ClickHandler
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.business.timetable.services.CurrentPurchase
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.integration.R
import databinding.TimetableTicketOptionsActivityBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TimetableTicketOptionsActivity : DataBindingActivity() {

    /**
     * Fetched once, on the first read in onCreate, and kept for the life of this activity
     * instance; the view model factory reads this same result.
     */
    val timetableService: CurrentPurchase? by lazy {
        get<TimetablePurchaseService>().takePendingPurchase()
    }

    /**
     * The factory runs on the first read of viewModel; onCreate returns before that read when the
     * purchase or its order is missing, so the non-null assertion here always sees a purchase.
     */
    val viewModel: TimetableTicketOptionsViewModel by viewModel {
        val purchase = timetableService!!
        parametersOf(purchase.offersResponse.offers, purchase.novaOrder, purchase.forceFirstClass, purchase.offersResponse.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (timetableService == null || timetableService?.novaOrder == null) {
            // Finishing inside onCreate skips onStart and onResume, so onResume never reads the
            // view model on this path.
            finish()
            return
        }

        val binding = TimetableTicketOptionsActivityBinding.inflate(layoutInflater)
        binding.viewModel = viewModel

        listOf(binding.secondRadio, binding.thirdRadio)
            .forEach {
                it.setOnCheckedChangeListener(TicketOptionCheckListener(this, it, 0))
            }
        listOf(binding.firstIcon, binding.secondIcon)
            .forEach {
                it.setOnClickListener(ClickHandler(1, this, it))
            }
        listOf(binding.firstRadio, binding.fourthRadio)
            .forEach {
                it.setOnCheckedChangeListener(TicketOptionCheckListener(this, it, 1))
            }
        binding.thirdIcon.setOnClickListener(TravellerSelectClickListener(0, this))
        binding.button.setOnClickListener(TravellerSelectClickListener(1, this))

        bindView(binding)

        // Applied once right away, then again on every change of the traveller items
        val travellerItemsAction = DispatchingAction(9, binding, this)
        travellerItemsAction.invoke()
        viewModel.travellerItems.setObservationCallback(travellerItemsAction as () -> Unit)
        viewModel.selectionStates.forEach {
            it.observe(this, FunctionObserver(TimetableEventHandler(this, 4), 24))
        }

        viewModel.errorState.observe(this, FunctionObserver(TimetableEventHandler(this, 0), 24))
        viewModel.messageLive.observe(this, FunctionObserver(TimetableEventHandler(this, 1), 24))
        viewModel.secondClassSelected.observe(this, FunctionObserver(TimetableEventHandler(this, 2), 24))
        supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", this, ForwardingCallback(this, 15))
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when travellers4 holds at least one entry; an empty or unset list leaves
        // the travellers as they are.
        if (viewModel.travellers4.value?.isNotEmpty() == true) {
            viewModel.refreshTravellers()
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.tickets_shop_specific_ticket_title)
    }

    companion object {
        const val DEFAULT_OPTION: Int = 0

        // The pending purchase is taken from TimetablePurchaseService, so no extras are passed.
        fun openTimetableTicketOptions(context: Context) {
            context.startActivity(Intent(context, TimetableTicketOptionsActivity::class.java))
        }
    }
}
