/*
 * Holds one multicard status reply: a token and secret, optional error details, and nullable
 * refund and savDate fields.
 */
package ch.mnc.zvv.oneapp.models

data class MulticardStatusResponse(
    val transactionAccessToken: String,
    val secret: String,
    val errorType: String?,
    val errorMsg: String?,
    val savDate: Long?,
    val savRefundType: String?,
    val failedRefundDate: String?,
    val failedRefundCost: Int?,
    val manualRefundRequestDate: String?
)
