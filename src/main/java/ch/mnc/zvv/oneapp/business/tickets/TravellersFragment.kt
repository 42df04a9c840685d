package ch.mnc.zvv.oneapp.business.tickets

/** The keys of the travellers sheet's "REQUEST_TRAVELLERS" result. */
class TravellersFragment {
    companion object {
        const val IS_ANY_SELECTED_KEY = "IS_ANY_SELECTED"
        const val AVAILABLE_TRAVELLERS_KEY = "AVAILABLE_TRAVELLERS"
    }
}
