package ch.mnc.zvv.oneapp.business.abos

/** The submenu sheet's entries call the abo actions under this name. */
typealias SubmenuClickListener = AboActionListener
