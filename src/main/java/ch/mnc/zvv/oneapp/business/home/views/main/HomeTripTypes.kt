package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket

/** The home screen's name for a saved trip. */
typealias V2Trip = SavedTrip

/** The home screen's name for a ticket shown with the planned trips. */
typealias ValidationResult = Ticket
