/*
 * Maps five single-letter codes to duration units for Gson, and gives each unit a localized label
 * read through UiHelpers.requireAppContext() each time displayValue is read. The codes are
 * case-sensitive, so "m" is a minute and "M" a month.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.integration.R

import com.google.gson.annotations.SerializedName

import app.ui.support.UiHelpers

enum class DurationUnit {
    @SerializedName("m")
    MINUTE,
    @SerializedName("h")
    HOUR,
    @SerializedName("D")
    DAY,
    @SerializedName("M")
    MONTH,
    @SerializedName("y")
    YEAR;

    val displayValue: String get() = when (this) {
        MINUTE -> UiHelpers.requireAppContext().getString(R.string.duration_unit_minute)
        HOUR -> UiHelpers.requireAppContext().getString(R.string.duration_unit_hour)
        DAY -> UiHelpers.requireAppContext().getString(R.string.duration_unit_day)
        MONTH -> UiHelpers.requireAppContext().getString(R.string.duration_unit_month)
        YEAR -> UiHelpers.requireAppContext().getString(R.string.duration_unit_year)
    }

    companion object {
        fun fromSerializedName(serializedName: String) = when (serializedName) {
                "m" -> MINUTE
                "h" -> HOUR
                "D" -> DAY
                "M" -> MONTH
                "y" -> YEAR
                else -> error("unsupported value $serializedName")
            }
    }

}
