/*
 * Opens the nearby-stops screen by delegating to the view model's stop search. It passes along the
 * activity and the launcher that receives the selection result.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the nearby stops for the activity.
 *
 */
context(viewModel: TicketsViewModel)
suspend fun openNearbyStops(
	activity: AppCompatActivity,
	selectNearbyStationResult: ManagedActivityResultLauncher<Intent, ActivityResult>
)
{
	viewModel.stopSearch.openNearbyStops(activity, selectNearbyStationResult)
}
