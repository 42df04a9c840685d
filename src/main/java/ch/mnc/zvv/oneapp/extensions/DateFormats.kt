package ch.mnc.zvv.oneapp.extensions

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import app.ui.support.UiHelpers.requireAppContext
import java.text.DateFormat
import java.util.Date

/**
 * The date and time formats that the user set on the device.
 */
object DateFormats {
    fun dateFormat(): DateFormat = android.text.format.DateFormat.getDateFormat(requireAppContext())

    fun formatUserHour(timeInMillis: Long): String = timeInMillis.formatUserHour()

    fun formatUserDate(timeInMillis: Long): String = dateFormat().format(Date(timeInMillis))
}

/** A station name as the screens show it, with its blanks collapsed. */
fun String.toDisplayStationName(): String = trim().replace(Regex("\\s+"), " ")

/** True when this app is allowed to feed mock locations, so the device location may be simulated. */
fun Activity.usesMockLocation(): Boolean {
    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), packageName) ==
        AppOpsManager.MODE_ALLOWED
}

/** This text without any occurrence of [value], e.g. "079 123" without " " is "079123". */
fun String.removeAll(value: String): String = replace(value, "")
