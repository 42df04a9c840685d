/*
 * Top-level timetable helpers: two map a map zoom to a walk distance option or a zone display
 * level, one starts TimetableActivity with stops, time and options packed into its extras, and one
 * tints a text field's hint by whether it holds text.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Context
import android.content.res.ColorStateList
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.textfield.TextInputLayout

/**
 * Needs an exact match on value; first throws NoSuchElementException when no option equals the
 * zoom.
 */
fun findByZoom(zoom: Float) = WalkDistanceOption.values().first { it.value == zoom }

/**
 * Checked from the highest band down with strict comparisons, so 13.5 gives TWO_KM, exactly 14
 * also gives TWO_KM, and 10 gives Nothing.
 */
fun zoomToDisplayLevel(zoom: Float) = when {
    zoom > 14 -> ZoneDisplayLevel.ONE_KM
    zoom > 13 -> ZoneDisplayLevel.TWO_KM
    zoom > 12 -> ZoneDisplayLevel.FOUR_KM
    zoom > 10 -> ZoneDisplayLevel.Centroids
    else -> ZoneDisplayLevel.Nothing
}

/**
 * The travelTime default is evaluated at each call, so it is the current calendar time in
 * milliseconds when the activity is opened.
 */
fun Context.openTimetable(
    origin: Stop?,
    destination: Stop?,
    via1: Stop? = null,
    via2: Stop? = null,
    force1st: Boolean = false,
    travelTime: Long = currentCalendar().timeInMillis,
    options: TimetableOptions? = null
)
{
    val intent = Intent(this, TimetableActivity::class.java)
    intent.putExtras(
        bundleOf(
            "BUNDLE_STOP_ORIGIN" to origin,
            "BUNDLE_STOP_DESTINATION" to destination,
            "via1" to via1,
            "via2" to via2,
            "BUNDLE_FORCE_1STCLASS" to force1st,
            "BUNDLE_TRAVEL_TIME" to travelTime,
            "BUNDLE_OPTIONS" to options
        )
    )
    startActivity(intent)
}

/**
 * A filled field shows its hint in the text colour, an empty one in the muted colour.
 */
fun TextInputLayout.updateHintColor() {
    // A missing edit text counts as empty.
    val colorRes = if (editText?.text.isNullOrEmpty()) R.color.passedLegColor else R.color.textColor
    defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}
