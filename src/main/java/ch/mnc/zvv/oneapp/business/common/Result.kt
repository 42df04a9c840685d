package ch.mnc.zvv.oneapp.business.common

/** What a payment-method list reports to the sheet that shows it. */
sealed class Result {
    data class Success(val value: Any?) : Result()
}
