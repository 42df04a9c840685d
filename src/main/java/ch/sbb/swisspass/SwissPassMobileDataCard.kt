/*
 * Holds the card fields Gson reads from the JSON keys ausweisId and ausstellungsDatum.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class SwissPassMobileDataCard(
        @SerializedName("ausweisId")
        val sNumber: String,

        @SerializedName("ausstellungsDatum")
        val date: Int
)
