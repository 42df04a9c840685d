package ch.mnc.zvv.oneapp.business.searchhistory.locations

/** The search history's locations tab under the name the screen actions use. */
typealias LocationsHistoryFragment = LocationsFragment
