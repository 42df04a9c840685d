/*
 * Holds the text view and selection state of one calendar day cell and sets a click listener on
 * the whole cell when it is built. The activity, day and view model are assigned after
 * construction.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer as DayContainer
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener as DayClickListener
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import java.util.Calendar

class CalendarDayViewHolder(view: View) : DayContainer(view) {

    lateinit var activity: AboBonusPassCalendarActivity
    lateinit var day: CalendarDay
    /**
     * Each holder has its own map, so cells do not share selections.
     */
    val selectedDays: LinkedHashMap<CalendarDay, Boolean> = LinkedHashMap()
    val dayText: TextView = view.findViewById(R.id.calendarDayText)
    /**
     * Today's day of year and year are read once when the holder is built, not on each bind.
     */
    val dayOfYear: Int =  currentCalendar().get(Calendar.DAY_OF_YEAR)
    val year: Int =  currentCalendar().get(Calendar.YEAR)
    var viewModel: BonusPassFlexViewModel? = null
    init {

        view.setOnClickListener(DayClickListener(this, 0))
    }
}
