package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import androidx.activity.compose.m_2

/**
 * The activity and callback are passed unchanged to sharedState.openSearchStop.
 */
internal suspend fun TimetableViewModel.openSearch(
    activity: Activity,
    onNearbyStationResult: m_2<*, *>
) = sharedState.openSearchStop(
    activity,
    onNearbyStationResult
)
