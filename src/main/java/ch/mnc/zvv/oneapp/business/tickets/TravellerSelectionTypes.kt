package ch.mnc.zvv.oneapp.business.tickets

/** Asks for several travellers, as the abo options do. */
object MultipleTravellerRequester : CicoBase()

/** Asks for one traveller. */
object SingleTravellerRequester : CicoBase()

/** The ticket shop's offers ask for the travellers. */
typealias TicketRequester = TicketShop

/** The traveller selection under the name its refresh uses. */
typealias TravellerListViewModel = TravellerSelectionViewModel

/** The boat cruise's validity view model, which holds the cruise and its allowed dates. */
typealias BoatCruiseHolder = TicketValidityViewModel
