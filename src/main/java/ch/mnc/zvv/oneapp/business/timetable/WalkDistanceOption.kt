package ch.mnc.zvv.oneapp.business.timetable

import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.integration.R

/**
 * The longest walk to the first and from the last stop. value is both the distance in meters and
 * the walk slider's position, so findByZoom maps a slider position back to its option.
 */
enum class WalkDistanceOption(val value: Float) {
    THREE_HUNDRED(300f),
    FIVE_HUNDRED(500f),
    TWO_THOUSAND(2000f);

    val meters: Float
        get() = value

    fun sliderValue(): Float = value

    /** The walking distance in whole meters, as trip searches send it. */
    fun getWalkValue(): Int = value.toInt()

    fun format(): String = UiHelpers.requireAppContext().getString(R.string.meters, value.toInt())

    companion object {
        /** The option at this slider value; throws for a value that is none of them. */
        fun from(value: Float): WalkDistanceOption = findByZoom(value)
    }
}
