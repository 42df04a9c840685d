/*
 * Three journey parts, each read by Gson from a capitalised JSON name.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.annotations.SerializedName

enum class JourneyPart {
    @SerializedName("Outward")
    OUTWARD,

    @SerializedName("Return")
    RETURN,

    @SerializedName("Round")
    ROUND
}
