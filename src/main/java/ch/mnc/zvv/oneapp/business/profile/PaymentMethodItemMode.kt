package ch.mnc.zvv.oneapp.business.profile

/** How a payment method row is shown: in the list that edits them, or in a list to pick one from. */
enum class PaymentMethodItemMode {
    EDITION,
    SELECTION
}
