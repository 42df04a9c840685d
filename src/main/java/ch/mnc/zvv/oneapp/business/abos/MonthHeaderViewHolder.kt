/*
 * Holds the views of one calendar month header and connects its next and previous arrows to month
 * scrolling. Both arrow listeners share this holder and read activity and month from it when
 * clicked.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.kizitonwose.calendarview.ui.ViewContainer as CalendarViewContainer
import ch.mnc.zvv.oneapp.integration.R
import com.kizitonwose.calendarview.model.CalendarMonth
import app.ui.support.UiHelpers

class MonthHeaderViewHolder(view: View) : CalendarViewContainer(view) {

    val monthText: TextView = view.findViewById(R.id.calendarMonthText)
    val dayOfWeekContainer: LinearLayout = view.findViewById(R.id.calendarMonthDayOfWeekContainer)
    /**
     * activity and month must be set before either arrow is tapped. Reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: AboBonusPassCalendarActivity
    lateinit var month: CalendarMonth

    init {
        val forward = view.findViewById<AppCompatImageView>(R.id.monthCalendarNextMonth)
        val backward = view.findViewById<AppCompatImageView>(R.id.monthCalendarPreviousMonth)
        // The size is set in scaled pixels, so it follows the user's font scale.
        monthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        forward.setOnClickListener(MonthNavClickListener(this, 0))
        backward.setOnClickListener(MonthNavClickListener(this, 1))
        forward.setColorFilter(UiHelpers.requireAppContext().getColor(R.color.links))
        backward.setColorFilter(UiHelpers.requireAppContext().getColor(R.color.links))
    }
}
