package ch.mnc.zvv.oneapp.business.home

/**
 * The payment screens that home starts for a result (the expiring card's update, the check-in
 * payment's update), with the request code each is started under.
 */
enum class TransactionRequestType(val intentCode: Int) {
    UPDATE_CARD(1),
    UPDATE_CICO(2),
}
