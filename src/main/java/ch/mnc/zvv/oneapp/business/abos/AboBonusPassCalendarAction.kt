/*
 * Clears a bonus pass day selection once a request has finished. As a callback taking Unit, it
 * asks the calendar view to redraw the day, marks the day unselected in the holder's selectedDays
 * map and hides the activity's progress indicator.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.databinding.AbosBindingBase

class AboBonusPassCalendarAction(val calendarDay: CalendarDayViewHolder, val activity: AboBonusPassCalendarActivity, val code: Int) :
    (Unit) -> Unit {

    override fun invoke(p1: Unit) {

        // Code 0, code 1 and every other value run the same three steps.
        when (code) {
            0 -> {
                (calendarDay.activity.binding as AbosBindingBase?)?.calendarView?.notifyDayChanged(calendarDay.day)
                calendarDay.selectedDays[calendarDay.day] = false
                activity.dismissProgress()
            }
            1 -> {
                (calendarDay.activity.binding as AbosBindingBase?)?.calendarView?.notifyDayChanged(calendarDay.day)
                calendarDay.selectedDays[calendarDay.day] = false
                activity.dismissProgress()
            }
                else -> {
                    (calendarDay.activity.binding as AbosBindingBase?)?.calendarView?.notifyDayChanged(calendarDay.day)
                    calendarDay.selectedDays[calendarDay.day] = false
                    activity.dismissProgress()
                }
        }
    }
}
