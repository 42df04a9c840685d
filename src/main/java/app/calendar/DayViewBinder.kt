/*
 * Draws one day cell of a month calendar and styles it by the bonus-pass state of that date. The
 * caller sets dateView, then calls bind for each day; the first bind wraps dateView in a
 * CalendarDayViewHolder, which later binds reuse. bind reads the reference values and the activity
 * from config.observer, then reads the pass data from the activity's view model. It picks one look
 * from these cases: a refunded pass, an active pass today, a past or future activation, plain
 * today, or a past day. Other cells go to AboBonusPassCalendarActivity.bindDayCell.
 */
package app.calendar

import android.graphics.Typeface
import android.view.View
import androidx.compose.animation.core.y2_2
import androidx.core.content.ContextCompat
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.CalendarDayViewHolder
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import ch.mnc.zvv.oneapp.extensions.toDate
import ch.mnc.zvv.oneapp.integration.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import java.util.Calendar

/**
 * Needs dateView to be assigned before the first bind call, because that call reads it to build
 * the holder.
 */
class DayViewBinder(
    private val config: CalendarConfig
) {
    /**
     * Holds the day from the most recent bind call, including null.
     */
    var day: CalendarDay? = null
    /**
     * Created lazily from dateView on the first bind and kept for every later bind, so a new
     * dateView assigned afterwards is ignored.
     */
    lateinit var viewContainer: CalendarDayViewHolder
    lateinit var dateView: View

    /**
     * A null day hides the cell. Otherwise the text, clickability, colour, typeface and background
     * are reset from the current pass data. Some branches leave the background or typeface
     * untouched, so those can carry over from an earlier bind of the same view.
     */
    fun bind(day: CalendarDay?) {
        this.day = day
        // The isInitialized check keeps the holder from being rebuilt on each bind. Reading
        // dateView before it is set throws UninitializedPropertyAccessException.
        if (!::viewContainer.isInitialized) {
            viewContainer = CalendarDayViewHolder(dateView)
        }

        val localDate = day?.date
        // The tag holds the date's hash code, or 0 for a null day. It is written only when it
        // differs from the current tag.
        val hashCode = localDate?.hashCode() ?: 0
        if (viewContainer.containerView.tag != hashCode) {
            viewContainer.containerView.tag = hashCode
        }

        if (day != null) {
            if (viewContainer.containerView.visibility != View.VISIBLE) {
                viewContainer.containerView.visibility = View.VISIBLE
            }

            // These are unchecked casts that throw ClassCastException if observer is not a y2_2.
            // currentDay and currentYear are compared below with the cell's day of year and year.
            val calendar: y2_2 = config.observer as y2_2
            val currentDay: Int = calendar.a
            val currentYear: Int = calendar.b
            viewContainer.day = day
            val textView = viewContainer.dayText
            textView.text = day.date.dayOfMonth.toString()
            val activity = calendar.c as AboBonusPassCalendarActivity
            viewContainer.activity = activity
            val defaultValue = AboBonusPassCalendarActivity.DEFAULT_VALUE
            viewContainer.viewModel = activity.viewModel
            val containerView = viewContainer.containerView
            val showDate = toDate(viewContainer.day.date)
            // The cell is clickable unless the date is not today and the current time is after it.
            // Example: for yesterday, isSameDayAsToday gives false and after gives true, so the
            // result is !(true && true), which is false. For today the first operand is false, so
            // the result is true.
            containerView.isClickable = !(!(isSameDayAsToday(showDate.time)) && currentCalendar().time.after(
                showDate
            ))
            // Days from a neighbouring month keep their place in the grid but hide their number.
            if (day.owner == DayOwner.THIS_MONTH) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.INVISIBLE
            }
            val calendarActivity = activity
            val date = day.date
            // A null value here means no activation is found, so control falls through to the
            // plain today, past and future branches.
            val aboText = calendarActivity.viewModel.bonusPassFlexLive.getValue()

            // Both day-of-year and year must match, because day-of-year alone repeats every year.
            // For example, day 32 is 1 February in any year.
            val aktivation = aboText?.activations?.firstOrNull { act ->
                // map ValidFromTime (timestamp) auf Calendar
                val actCal = currentCalendar().apply { timeInMillis = act.validFromTime }
                actCal.get(Calendar.DAY_OF_YEAR) == date.dayOfYear &&
                        actCal.get(Calendar.YEAR) == date.year
            }
            if (aktivation != null) {
                val now = currentCalendar()
                // Clears any bold style that an earlier bind of the same view may have set in the
                // plain today branch.
                textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
                // erst mal prüfen ob das abo abgelaufen oder gekündigt wurde
                val abo = calendarActivity.viewModel.bonusPassFlexLive.getValue()
                // Only a refunded pass is checked against its last valid time. A cell on or after
                // the last valid day is drawn as refunded, and the method returns early so no
                // later branch restyles it. Example: last valid day 100 of 2024 and a cell on day
                // 120 of 2024 gives refunded. A cell on day 90 falls through.
                if (abo != null && abo.isRefunded) {
                    val abolastExipiration = currentCalendar().apply {
                        timeInMillis = abo.abo.lastValidTime
                    }

                    val currentDate = date
                    // letzter Tag des Abos
                    if ((abolastExipiration.get(Calendar.DAY_OF_YEAR) <= currentDate.dayOfYear
                                &&
                                abolastExipiration.get(Calendar.YEAR) == currentDate.year)
                        ||
                        abolastExipiration.get(Calendar.YEAR) < currentDate.year
                    ) {
                        textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.contentBackground))
                        textView.background = ContextCompat.getDrawable(
                            UiHelpers.uiAppContext(), R.drawable.ic_incalendar_refunded)
                        return
                    }
                }


                // aktueller Tag?
                if (day.date.dayOfYear == currentDay && currentYear == day.date.year) {
                    textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.contentBackground))
                    textView.background = ContextCompat.getDrawable(
                        UiHelpers.uiAppContext(),  R.drawable.ic_incalendar_aktuellgultig)
                    // Aktuelles Abo, dieser Tag ist nicht auswählbar
                    containerView.isClickable = false

                } else {
                    // Abo Aktiviert und gültig
                    if (now.time.after(toDate(day.date))) {
                        // kein Refund sondern bereits bezogen
                        textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.contentBackground))
                        textView.background = ContextCompat.getDrawable(
                            UiHelpers.uiAppContext(),  R.drawable.ic_incalendar_bezogen)
                    }
                    else if (now.time.before(toDate(day.date))) {
                        // Abo noch aktiviert
                        textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.textColor))
                        textView.background = ContextCompat.getDrawable(
                            UiHelpers.uiAppContext(), R.drawable.ic_incalendar_aktiviert
                        )
                    }
                    else {
                    AboBonusPassCalendarActivity.bindDayCell(calendarActivity, viewContainer)
                    }
                }
            }
            else if (day.date.dayOfYear == currentDay && currentYear == day.date.year) {
                textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.links))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.background = null
            }
            else if ((day.date.dayOfYear < currentDay && currentYear == day.date.year) || day.date.year < currentYear) {
                textView.setTextColor(ContextCompat.getColor(UiHelpers.uiAppContext(), R.color.inactiveButton))
                textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
                textView.background = null
            } else {
                // Future days without an activation are styled by bindDayCell.
                AboBonusPassCalendarActivity.bindDayCell(calendarActivity, viewContainer)
            }
        } else {
            // The visibility is written only when it changes, the same as the tag and VISIBLE
            // checks above.
            if (viewContainer.containerView.visibility != View.GONE) {
                viewContainer.containerView.visibility = View.GONE
            }
        }
    }
}
