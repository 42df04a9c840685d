/*
 * Shows a bonus pass's validity period as a scrollable month calendar, marking activation days and
 * today. The view model is built from the first extra the provider supplies, and its live pass
 * value drives the rest. startCal and endCal read the validity bounds from that value, the month
 * range is set up from them, and each new value redraws all day cells through bindDayCell. Day and
 * header holders keep a reference to this activity. Back returns the current pass value as the
 * result before finishing.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.toDate
import ch.mnc.zvv.oneapp.integration.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import app.databinding.AbosBindingBase
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.support.UiHelpers
import host.BottomSheetHost.intentOf

class AboBonusPassCalendarActivity : DataBindingActivity() {

    /**
     * Set when the today button starts its smooth scroll.
     */
    var pendingScroll: Boolean = false
    private val viewModelLazy = viewModel<BonusPassFlexViewModel> {
        // The first element of the list the provider returns becomes the view model's parameter;
        // an empty list makes first() throw here.
        parametersOf((BonusPassExtrasProvider(this@AboBonusPassCalendarActivity, 0)() as List<*>).first())
    }
    val viewModel: BonusPassFlexViewModel get() = viewModelLazy.value

    /**
     * Built anew on each read from the live pass value; the !! requires that value to be present,
     * so neither bound may be read before the view model has one.
     */
    val startCal: Calendar get() = currentCalendar().also { it.timeInMillis = viewModel.bonusPassFlexLive.value!!.abo.customerValidFromTime }
    val endCal: Calendar get() = currentCalendar().also { it.timeInMillis = viewModel.bonusPassFlexLive.value!!.abo.customerValidUntilTime }

    override fun onBackPressed() {
        // Hands the pass as it is now, including activations made on this screen, back to the
        // caller.
        setResult(Activity.RESULT_OK, intentOf("abo bonuspassflex" to viewModel.bonusPassFlexLive.value))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val calendarBinding = DataBindingUtil.inflate<AbosBindingBase>(layoutInflater, R.layout.abo_bonuspass_calendar_activity, null, false).apply {
            setViewModel(this@AboBonusPassCalendarActivity.viewModel)
            iconView.setOnClickListener {
                AlertDialogFragment(
                    title = null,
                    message = R.string.bonuspass_calendar_explanation_text,
                    positiveButton = R.string.ok
                ).show(supportFragmentManager, null)
            }
            
            actionButton.setOnClickListener {
                pendingScroll = true
                calendarView.smoothScrollToDate(getTodayDate())
            }
        }

        bindView(calendarBinding)

        // Today is matched by day of year together with year, and that match selects today's cell.
        val todayDay = currentCalendar().get(Calendar.DAY_OF_YEAR)
        val todayYear = currentCalendar().get(Calendar.YEAR)

        // Calendar.MONTH counts from zero while YearMonth counts from one, hence the +1: January
        // is 0 in Calendar and 1 in YearMonth.
        val firstMonth = YearMonth.of(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1)
        val lastMonth = YearMonth.of(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1)
        val dayRange = firstMonth..lastMonth
        // Opens on the current month when the pass covers it, on the first month when the pass has
        // not started yet, and on the last month otherwise.
        val scrollMonth = when {
            YearMonth.now() in dayRange -> YearMonth.now()
            YearMonth.now() < firstMonth -> firstMonth
            else -> lastMonth
        }

        val weekNames = getWeekDaysOrdered()

        (binding as AbosBindingBase?)?.calendarView?.apply {
            // The first day of the rotated week order starts each week row.
            setup(firstMonth, lastMonth, weekNames.first())
            scrollToMonth(scrollMonth)
        }

        (binding as AbosBindingBase?)?.calendarView?.dayBinder = object : DayBinder<CalendarDayViewHolder> {
            override fun create(view: View) = CalendarDayViewHolder(view)

            override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {
                container.day = day
                // A tap on the day reads the calendar's screen from its cell.
                container.activity = this@AboBonusPassCalendarActivity
                container.dayText.text = day.date.dayOfMonth.toString()
                bindDayCell(this@AboBonusPassCalendarActivity, container)
                // Only today's cell is selected.
                container.dayText.isSelected = day.date.dayOfYear == todayDay && day.date.year == todayYear
            }
        }
        (binding as AbosBindingBase?)?.calendarView?.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthHeaderViewHolder> {
            override fun create(view: View) = MonthHeaderViewHolder(view)

            override fun bind(container: MonthHeaderViewHolder, month: CalendarMonth) {
                // The arrows step from this month of this screen; the header names it.
                container.month = month
                container.activity = this@AboBonusPassCalendarActivity
                container.monthText.text = month.yearMonth.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))
                // Each label takes the week day at the same position in CalendarConfig.daysOfWeek,
                // so the row must have no more children than that list has entries.
                container.dayOfWeekContainer.children.forEachIndexed { index, child ->
                    (child as TextView).apply {
                        text = CalendarConfig.daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                        setTextColor(ContextCompat.getColor(UiHelpers.requireAppContext(), R.color.textColor))
                    }
                }
            }
        }

        // Each new state of the pass (an activation, a deactivation) redraws the days, so their marks follow it.
        viewModel.bonusPassFlexLive.observe(this) { (binding as AbosBindingBase?)?.calendarView?.adapter?.notifyDataSetChanged() }

        findFakeActionBar()?.apply {
            this.leftArea?.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /** The reload of the calendar is done: its progress goes. */
    fun onLoaded(@Suppress("UNUSED_PARAMETER") result: Any?) = dismissProgress()

    /**
     * Sets the back handler again after the base class has wired the fake action bar.
     */
    override fun onResume() {
        super.onResume()
        findFakeActionBar()?.apply {
            this.leftArea?.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Read by the base class on each resume for the fake action bar title.
     */
    override fun getScreenTitle(): String? {
        return getString(R.string.bonuspassflex_title)
    }

    companion object {
        fun bindDayCell(activity: AboBonusPassCalendarActivity, view: CalendarDayViewHolder) {
            val day = view.day
            val textView: TextView = view.dayText

            // Only days of the shown month get a colour: those inside the validity period, bounds
            // included, get the normal text colour and the others dark grey.
            if (day.owner == DayOwner.THIS_MONTH) {
                val textColor = if (day.date.toDate().time >= activity.startCal.timeInMillis && day.date.toDate().time <= activity.endCal.timeInMillis) {
                    R.color.textColor
                } else {
                    R.color.darkGrayText
                }
                textView.setTextColor(ContextCompat.getColor(UiHelpers.requireAppContext(), textColor))
            }

            // Cleared first because holders are reused, so a mark from an earlier day would
            // otherwise stay.
            textView.background = null
            // A day with an activation is marked: used once it began, else activated.
            activity.viewModel.bonusPassFlexLive.value?.activations?.firstOrNull { day.date.toDate().time <= it.validFromTime && it.validFromTime < day.date.plusDays(1).toDate().time }?.let {
                textView.setBackgroundResource(if (it.validFromTime < currentCalendar().timeInMillis) R.drawable.calendar_day_used else R.drawable.calendar_day_activated)
            }
        }

        /**
         * Rotates all seven days so the list starts at CalendarConfig's first day. For example,
         * SUNDAY has ordinal 6, so the slice 6..6 gives SUNDAY and 0 until 6 appends MONDAY
         * through SATURDAY; MONDAY leaves the order unchanged.
         */
        fun getWeekDaysOrdered(): Array<DayOfWeek> =
            CalendarConfig.daysOfWeek.first().let {
                var mutableGaoList = DayOfWeek.values()
                if (it != DayOfWeek.MONDAY) {
                    mutableGaoList = mutableGaoList.sliceArray(it.ordinal..mutableGaoList.indices.last) + mutableGaoList.sliceArray(0 until it.ordinal)
                }
                mutableGaoList
            }
    }
}
