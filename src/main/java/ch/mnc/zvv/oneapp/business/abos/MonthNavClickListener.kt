/*
 * Handles a tap on a month arrow. Direction 0 smooth-scrolls the calendar to the month after
 * owner.month, and any other value scrolls to the month before. A null binding does nothing.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import app.databinding.AbosBindingBase

class MonthNavClickListener(
    val owner: MonthHeaderViewHolder,
    val direction: Int // 0=Next, 1=Previous
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (direction) {
            0 -> {
                val binding = owner.activity.binding as AbosBindingBase?
                binding?.calendarView?.smoothScrollToMonth(owner.month.yearMonth.plusMonths(1L))
            }
            else -> {
                val binding = owner.activity.binding as AbosBindingBase?
                binding?.calendarView?.smoothScrollToMonth(owner.month.yearMonth.minusMonths(1L))
            }
        }
    }
}
