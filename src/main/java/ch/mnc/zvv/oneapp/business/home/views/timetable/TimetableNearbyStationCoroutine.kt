/*
 * Passes the activity and the activity-result launcher unchanged to sharedState.openSearchStop and
 * returns whatever that call returns.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher as m_2

internal suspend fun TimetableViewModel.openSearch(
    activity: Activity,
    onNearbyStationResult: m_2<android.content.Intent, androidx.activity.result.ActivityResult>
) = sharedState.openSearchStop(
    activity,
    onNearbyStationResult
)
