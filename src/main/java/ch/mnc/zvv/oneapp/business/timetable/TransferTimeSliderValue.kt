/*
 * Maps the transfer-time slider's five positions, 0 to 100 in steps of 25, to minutes. from finds
 * the entry for a slider value, and displayValue gives its text: NORMAL shows a resource string,
 * the others show something like "20 min".
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

enum class TransferTimeSliderValue(val value: Float, val minutes: Int) {
    NORMAL(0f, 0),
    FIVE_MIN(25f, 5),
    TEN_MIN(50f, 10),
    TWENTY_MIN(75f, 20),
    THIRTY_MIN(100f, 30);

    fun displayValue(): String {
        return when (this) {
            NORMAL -> UiHelpers.requireAppContext().getString(R.string.timetable_options_transfer_time_normal)
            else -> "$minutes min"
        }
    }

    companion object {
        /**
         * Needs an exact float match: 50f gives TEN_MIN, while 40f matches nothing and first
         * throws NoSuchElementException.
         */
        fun from(value: Float): TransferTimeSliderValue {
            return values().first { it.value == value }
        }
    }
}
