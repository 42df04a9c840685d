/*
 * Refund reason codes. Gson writes and reads each constant as the German string in its
 * SerializedName annotation, not as the Kotlin constant name.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.annotations.SerializedName

enum class RefundReasonCode {
    @SerializedName("UMTAUSCH")
    EXCHANGE,

    @SerializedName("RUECKGABE_NACH_GELTUNGSTAG")
    REFUND_AFTER_VALIDITY_START,

    @SerializedName("TEILBENUTZUNG")
    PARTIAL_USE,

    @SerializedName("NICHT_BENUTZT")
    NOT_USED,

    @SerializedName("RUECKGABE_VOR_1GELTUNGSTAG")
    REFUND_BEFORE_VALIDITY_START,
}
