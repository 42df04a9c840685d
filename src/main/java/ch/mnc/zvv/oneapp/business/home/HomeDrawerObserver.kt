package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.Observer

/**
 * Observers of the drawer's view model. Kind 0 passes the SwissPass-or-ticket state on to the
 * observable that the carousel's layout binds; any other kind scrolls to the selected ticket once a
 * uuid is set.
 */
class HomeDrawerObserver(private val view: HomeDrawerView, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> view.viewModel.hasValidTicketState.set(value == true)
            else -> if (value != null) view.scrollToSelectedTicket()
        }
    }
}
