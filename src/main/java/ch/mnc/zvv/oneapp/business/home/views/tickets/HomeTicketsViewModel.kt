package ch.mnc.zvv.oneapp.business.home.views.tickets

/** The name under which the shared flow collector (kind 15) reaches the tickets tab's view model. */
typealias HomeTicketsViewModel = TicketsViewModel
