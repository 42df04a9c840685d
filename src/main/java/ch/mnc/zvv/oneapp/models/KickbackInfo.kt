/*
 * Parcelable model of a Kickback balance and its list of booking events. Each event keeps the raw
 * color hex and raw date from the JSON and turns them into display values on every read. Most
 * detail fields are private and reach callers only through explicit getter functions.
 */
package ch.mnc.zvv.oneapp.models

import android.graphics.Color
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.convertDateString

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The whole Kickback data structure
 */
@Parcelize
data class KickbackInfo(
    val currentMonthBalance: Int?, // KickbackGuthaben
    val events: List<KickbackEvent> // KickbackBuchungen
) : Parcelable {
    /**
     * Optional summary figures for an event. Every field may be null.
     */
    @Parcelize
    class KickbackDetails(
        val total: Int?,
        val days: Int?,
        val discount: String?
    ) : Parcelable

    /**
     * Only the first six properties are required. Every later one defaults to null, so an event
     * can be built without any detail data.
     */
    @Parcelize
    class KickbackEvent(
        val date: String,
        val title: String,
        val titleBold: Boolean,
        val subtitle: String,
        val amount: Int,
        @SerializedName("amountColor")
        private val amountColorHex: String,
        val leistungsId: String? = null,
        val zalririxReferenceNumber: String? = null,
        val details: KickbackDetails? = null,
        private val status: String? = null,
        private val databaseStatus: String? = null,
        private val payoutDuration: String? = null,
        private val orderer: String? = null,
        private val size: String? = null,
        private val billReference: String? = null,
        private val halfFareNumber: String? = null,
        private val halfFareName: String? = null,
        private val halfFareContact: String? = null,
        private val halfFareEmail: String? = null,
        private val halfFareAddressLine1: String? = null,
        private val halfFareAddressLine2: String? = null,
        private val beneficiaryIban: String? = null,
        private val ibanDescription: String? = null
    ) : Parcelable {
        /**
         * Parsed anew on each access. Color.parseColor takes forms such as #RRGGBB or #AARRGGBB
         * and throws IllegalArgumentException on text it cannot parse.
         */
        val amountColor get():Int = Color.parseColor(amountColorHex)
        /**
         * convertDateString can return null; the date then shows as an empty string, not as the
         * raw text.
         */
        val displayableDate: String get() = date.convertDateString() ?: ""

        /**
         * These functions return the private properties as they are, nulls included. The
         * exceptions are getPayoutDuration and getHalfFareNumber, which never return null.
         */
        fun getStatus() = status
        fun getDatabaseStatus() = databaseStatus
        // The detail rows show these as they are; an absent value shows as an empty one.
        fun getPayoutDuration(): String = payoutDuration ?: ""
        fun getOrderer() = orderer
        fun getSize() = size
        fun getBillReference() = billReference
        /**
         * Like getPayoutDuration, gives an empty string when the value is null.
         */
        fun getHalfFareNumber(): String = halfFareNumber ?: ""
        fun getHalfFareName() = halfFareName
        fun getHalfFareContact() = halfFareContact
        fun getHalfFareEmail() = halfFareEmail
        fun getHalfFareAddressLine1() = halfFareAddressLine1
        fun getHalfFareAddressLine2() = halfFareAddressLine2
        fun getBeneficiaryIban() = beneficiaryIban
        fun getIbanDescription() = ibanDescription
    }

    companion object {
        /**
         * A single shared instance with a zero balance and an empty, read-only event list.
         */
        val empty = KickbackInfo(0, listOf())
    }
}
