package ch.mnc.zvv.oneapp.business.profile

/**
 * The period the receipts screen opens with, handed over in the "filter" extra.
 */
enum class ReceiptFilter {
    CURRENT_MONTH,
    LAST_MONTH,
}
