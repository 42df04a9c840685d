package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

/** The shop step that the screen shows, under the name the step screens use. */
typealias ShopState = ShopSelectionBase

/** The steps without data of their own (the phone check, loading, the contact number). */
typealias ShopStatus = ShopSelectionState
