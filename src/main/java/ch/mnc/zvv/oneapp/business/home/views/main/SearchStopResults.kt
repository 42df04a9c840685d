package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.timetable.openTimetable
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The result of the planned-trip card's stop search: the picked stop (null when none was picked) opens the
 * timetable, as origin for an origin request and as destination otherwise, where the trip to keep is chosen.
 * The request is done then.
 */
internal fun onSearchStopResult(
    context: Context,
    result: Any?,
    requestType: MutableState<SearchRequestType?>,
    pendingLaunch: MutableState<SearchRequestType?>
) {
    val stop = result as? Stop ?: return
    val asOrigin = requestType.value == SearchRequestType.TIMETABLE_ORIGIN_REQUEST ||
        requestType.value == SearchRequestType.TIMETABLE_FROM
    requestType.value = null
    pendingLaunch.value = null
    if (asOrigin) context.openTimetable(stop, null) else context.openTimetable(null, stop)
}
