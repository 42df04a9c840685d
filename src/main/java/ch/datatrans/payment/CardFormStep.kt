package ch.datatrans.payment

/** The step of the card form whose hint is shown. */
enum class CardFormStep {
    DATE_CVV
}
