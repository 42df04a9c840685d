/*
 * Lays out the planned-trip detail screen as a top-aligned column and a floating button pinned to
 * the bottom-right corner. The column holds a flat surface with the trip header card, followed by
 * a row for the origin of the trip's first non-walk leg. The button's click handler is built from
 * the same activity, stops, trip, search launcher and saved trip that the caller passes in.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.DetailLambda as DetailUiAction
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.TripHeaderCard as TripDetailCardContent

import buttons.FloatingButton
import components.AppSurface
import design.cardSpacing
import design.columnArrangement

@Composable
fun TripDetailContent(
    activity: BaseActivity?,
    origin: Stop,
    destination: Stop,
    trip: TripResponse.Trip,
    searchLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    savedTrip: SavedTrip
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = columnArrangement
        ) {
            AppSurface(
                modifier = Modifier.padding(bottom = cardSpacing),
                elevation = 0.dp
            ) {
                // The card's header and trip view stand one above the other.
                Column { TripDetailCardContent(trip, savedTrip, activity, origin, destination)(this, currentComposer, 0) }
            }
            // The row shows where the first leg that isn't a walk starts, not the trip's overall
            // origin, so a trip that begins on foot shows the stop where riding begins.
            TripDetailViews.StopRow(trip.firstNonWalkLeg.origin)
        }
        // Keyed on all six inputs, so the click handler is rebuilt only when one of them changes
        // and not on every recomposition.
        val onClick = remember(activity, origin, destination, trip, searchLauncher, savedTrip) {
            DetailUiAction(activity, origin, destination, trip, searchLauncher, savedTrip, 1)
        }
        FloatingButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 30.dp, bottom = 30.dp),
            onClick = onClick
        )
    }
}
