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
    @Parcelize
    class KickbackDetails(
        val total: Int?,
        val days: Int?,
        val discount: String?
    ) : Parcelable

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
        val details: KickbackDetails? = null
    ) : Parcelable {
        /**
         * Parsed on every access; Color.parseColor throws IllegalArgumentException for an
         * unrecognised color string.
         */
        val amountColor get():Int = Color.parseColor(amountColorHex)
        /**
         * Falls back to an empty string when the date cannot be converted.
         */
        val displayableDate: String get() = date.convertDateString() ?: ""
    }

    companion object {
        /**
         * Zero balance and no events.
         */
        val empty = KickbackInfo(0, listOf())
    }
}
