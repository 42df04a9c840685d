/*
 * Binds the traveller ticket choice kept in the companion's sharedViewModel into the layout,
 * reading it once in onCreate, so it must be set before this screen is created.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.TimetableTicketOptionsNonHumanSelectionActivityBinding

class TimetableTicketOptionNonHumanSelectionActivity:DataBindingActivity() {
    companion object {
        /**
         * Companion state lives outside any single activity instance, so each new instance and
         * each recreation read the same value.
         */
        var sharedViewModel: TravellerTicketChoice? = null
    }

    override fun getScreenTitle(): String = getString(R.string.tickets_shop_specific_ticket_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = TimetableTicketOptionsNonHumanSelectionActivityBinding.inflate(layoutInflater)
        with (binding) {
            ticketState = sharedViewModel
        }

        bindView(binding)
    }

    /**
     * On every resume a collapsed choice is expanded through the card layout's root view. Nothing
     * happens when sharedViewModel or its expanded flag is null.
     */
    override fun onResume() {
        super.onResume()
        if (sharedViewModel?.expanded?.get() == false) {
            val binding = binding as TimetableTicketOptionsNonHumanSelectionActivityBinding?
            binding?.cardLayout?.rootView?.let { sharedViewModel?.toggleExpanded(it) }
        }
    }
}
