package utils

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * View helpers of the travels filter's date pickers.
 */
object ViewUtils {
    /** Shows [date] (in the default time zone) as the picker's selected day. */
    @JvmStatic
    fun setDate(picker: DatePicker, date: Date) {
        val calendar = Calendar.getInstance().apply { time = date }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }
}
