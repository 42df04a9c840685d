package state

/** The check-in state stands in [checkin.CheckoutState]; this name points there. */
typealias CicoState = checkin.CheckoutState
